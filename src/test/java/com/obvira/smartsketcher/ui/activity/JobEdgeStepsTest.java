package com.obvira.smartsketcher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.viewmodel.ProjectorViewModel;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The edge screen counts the picture's edge groups; the steps screen sends them to the
 * projector one group per step. (The edge preset is locked outside test builds, so the test starts
 * the edge screen with its intent.)
 */
@RunWith(RobolectricTestRunner.class)
public class JobEdgeStepsTest extends JobImageTestBase {

    @Test
    public void edgeGroupsAreCountedAndSentOneByOne() throws Exception {
        countAndSendEdgeGroups(picture(400, 320));
    }

    /** An album pick is stored at 160x128, the size the edge diff works at. */
    @Test
    public void anAlbumSizedPictureIsSentStepByStep() throws Exception {
        countAndSendEdgeGroups(picture(160, 128));
    }

    private void countAndSendEdgeGroups(Bitmap source) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        writeSource(app, source);

        FilterCannyActivity edges = open(FilterCannyActivity.class, FilterCannyActivity.newIntent(app, false, false, null, 0.5f)).get();
        TextView counter = edges.findViewById(R.id.tv_filter_canny_steps);
        waitFor(() -> counter.getText().toString().matches("\\d+/\\d+"));
        String[] count = counter.getText().toString().split("/");
        int total = Integer.parseInt(count[1]);
        assertEquals(count[0], count[1]);
        assertTrue("edge groups: " + total, total >= 3);

        // The user keeps the first three groups.
        SeekBar level = edges.findViewById(R.id.sb_filter_canny_level);
        level.setProgress(2);
        idle();
        waitFor(() -> counter.getText().toString().equals("3/" + total));

        edges.findViewById(R.id.ib_select_filter_canny).performClick();
        Intent stepsIntent = started(edges, FilterCannyStepsActivity.class);
        FilterCannyStepsActivity steps = open(FilterCannyStepsActivity.class, stepsIntent).get();
        ProjectorViewModel pair = pairOf(steps);
        View next = steps.findViewById(R.id.ib_filter_canny_next);

        // Step 1 goes as a whole picture, each further step as the part that changed.
        int drawn = 0;
        for (int step = 1; step <= 3; step++) {
            if (step > 1) {
                waitFor(next::isEnabled);
                next.performClick();
            }
            int partials = step - 1;
            int before = drawn;
            waitFor(() -> pair.transferStates.getValue() == ProjectorViewModel.TransferState.DONE
                    && Collections.frequency(projector.commandLog, "23") == partials
                    && darkPixels(projected(projector)) > before);
            drawn = darkPixels(projected(projector));
        }
        assertEquals(1, Collections.frequency(projector.commandLog, "1"));
        waitFor(next::isEnabled);
        assertEquals(View.GONE, next.getVisibility());
    }

    private static int darkPixels(Bitmap frame) {
        int n = 0;
        for (int y = 0; y < frame.getHeight(); y++) {
            for (int x = 0; x < frame.getWidth(); x++) {
                if (grey(frame.getPixel(x, y)) < 128) n++;
            }
        }
        return n;
    }
}
