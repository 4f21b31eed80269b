/*
 * Drives the filter screen on a test picture written as the source file, checks that three presets
 * and a higher strength each change the preview, then taps select and follows the started
 * projecting screen until its transfer is done. The projected frame is then compared with the file
 * that was sent. The base class's open connects the projector through each screen's own view
 * model, and idle and waitFor pump the main looper. Order matters: the source file must exist
 * before the filter screen opens, and the first preview must be loaded before presets are
 * compared.
 */
package com.obvira.smartsketcher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.SeekBar;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.ui.customview.FilterPreviewView;
import com.obvira.smartsketcher.viewmodel.ProjectorViewModel;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The filter screen's filtered versions differ per filter and strength; the chosen one is
 * sent in tiles to the projector, which shows the same picture.
 */
@RunWith(RobolectricTestRunner.class)
public class JobFilterProjectTest extends JobImageTestBase {

    @Test
    public void chosenFilteredPictureIsSentInTilesAndShownByTheProjector() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Must come before the filter screen opens, since that screen's input is srcdata.tmp in
        // the external image directory.
        writeSource(app, picture(400, 320));

        FilterActivity filter = open(FilterActivity.class, FilterActivity.newIntent(app, false, false, null)).get();
        FilterPreviewView shown = filter.findViewById(R.id.fp_filtered_image);
        // The first preview arrives after background work; waitFor pumps the looper for up to 60
        // s. This initial bitmap is the reference for every later comparison.
        waitFor(() -> shown.getBitmap() != null);
        Bitmap pencil = shown.getBitmap();
        Bitmap edge = choose(filter, R.id.fp_filter_edge, shown);
        Bitmap color = choose(filter, R.id.fp_filter_color, shown);
        // Back on pencil before moving the slider, so the strength change is measured on the same
        // preset.
        choose(filter, R.id.fp_filter_pencil, shown);
        SeekBar level = filter.findViewById(R.id.sb_filter_level);
        level.setProgress(95);
        // setProgress alone never calls onStopTrackingTouch, so the listener is invoked by hand as
        // a finished drag would call it.
        shadowOf(level).getOnSeekBarChangeListener().onStopTrackingTouch(level);
        idle();
        Bitmap strongPencil = shown.getBitmap();
        // Mean grey difference on a 0..255 scale over the whole bitmap; meanDifference walks the
        // first bitmap's size, so both must be the same size.
        assertTrue(meanDifference(pencil, edge) > 5);
        assertTrue(meanDifference(pencil, color) > 5);
        assertTrue(meanDifference(edge, color) > 5);
        assertTrue(meanDifference(pencil, strongPencil) > 1);

        filter.findViewById(R.id.ib_select).performClick();
        Intent project = started(filter, CameraProjectActivity.class);
        File sent = new File(project.getStringExtra("KEY_IMAGE_FILE_PATH"));
        // The filtered file, not srcdata.tmp, is what the projecting screen receives.
        assertEquals("filtereddata.tmp", sent.getName());

        CameraProjectActivity projectScreen = open(CameraProjectActivity.class, project).get();
        ProjectorViewModel pair = pairOf(projectScreen);
        waitFor(() -> pair.transferStates.getValue() == ProjectorViewModel.TransferState.DONE);
        assertTrue(projector.commandLog.contains("1"));
        Bitmap onProjector = projected(projector);
        assertTrue(hasDrawing(onProjector));
        // projected widens 5-6-5 pixels to 8 bits (a 5-bit 15 becomes 15*255/31 = 123) and asFrame
        // scales with filtering, so an average below 8 grey levels allows for rounding.
        assertTrue(meanDifference(asFrame(sent), onProjector) < 8);
    }

    /**
     * Taps a preset, runs the main looper once and returns the new preview; the new bitmap must
     * already be in place after that single idle, as nothing waits longer here.
     */
    private static Bitmap choose(FilterActivity filter, int preset, FilterPreviewView shown) {
        Bitmap before = shown.getBitmap();
        filter.findViewById(preset).performClick();
        idle();
        // A reference check: a preset that redrew into the same Bitmap object would fail even with
        // changed pixels.
        assertTrue(shown.getBitmap() != before);
        return shown.getBitmap();
    }
}
