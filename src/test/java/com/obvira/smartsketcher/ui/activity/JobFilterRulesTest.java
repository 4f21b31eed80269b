/*
 * Three separate checks on the filter and projecting screens, each starting from a test picture
 * written as the source file. Tapping the locked edge preset in a non-test build opens the
 * subscription yes/no dialog and leaves the preview untouched. On the projecting screen the album
 * button starts no main screen while close does. A tap on select disables the button before the
 * projecting screen starts. Every screen is opened through the base class's open, which connects
 * the projector first.
 */
package com.obvira.smartsketcher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.dialog.YesNoDialog;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.SmartSketcherApp;
import com.obvira.smartsketcher.ui.customview.FilterPreviewView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules the filter and projecting screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class JobFilterRulesTest extends JobImageTestBase {

    @Test
    public void edgePresetOnlyOffersTheSubscriptionOutsideTestBuilds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The lock icon and the prompt depend on this flag being false; checking it first makes a
        // failure point at the flag rather than the screen.
        assertFalse(SmartSketcherApp.isTestBuild);
        writeSource(app, picture(400, 320));
        FilterActivity filter = open(FilterActivity.class, FilterActivity.newIntent(app, false, false, null)).get();
        FilterPreviewView shown = filter.findViewById(R.id.fp_filtered_image);
        waitFor(() -> shown.getBitmap() != null);
        // Kept for the assertSame below, which proves no new filtered bitmap replaced it.
        Bitmap before = shown.getBitmap();
        assertEquals(View.VISIBLE, filter.findViewById(R.id.iv_filter_canny_lock).getVisibility());

        filter.findViewById(R.id.fp_filter_canny).performClick();
        idle();

        Fragment prompt = filter.getSupportFragmentManager().findFragmentByTag(YesNoDialog.TAG);
        assertNotNull(prompt);
        // The dialog is identified by the message key in its arguments, not by displayed text.
        assertEquals("step_by_step_sub_msg", prompt.getArguments().getString("KEY_MESSAGE_KEY"));
        assertSame(before, shown.getBitmap());
    }

    @Test
    public void projectScreenAlbumButtonStaysAndCloseGoesHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        writeSource(app, picture(400, 320));
        File image = sourceFile(app);
        // Connected before, as a user arrives here (the screen closes when a connection is made).
        open(FilterActivity.class, FilterActivity.newIntent(app, false, false, null));
        // The filter screen's controller is not kept; only the connection it makes matters.
        CameraProjectActivity project = open(CameraProjectActivity.class, CameraProjectActivity.createIntent(app, image, false, false)).get();
        // Drops intents started during set-up, so the checks below see only what the buttons
        // start.
        shadowOf(project).clearNextStartedActivities();

        // Gallery access is off by default (Settings): the album button stays on this screen.
        project.findViewById(R.id.ib_project_album).performClick();
        idle();
        // assertNotStarted drains the queue, so the close check sees only what close starts.
        assertNotStarted(project, MainActivity.class);

        project.findViewById(R.id.ib_project_close).performClick();
        idle();
        assertNotNull(started(project, MainActivity.class));
    }

    @Test
    public void aSecondTapOnSelectFindsItDisabledWhileTheFirstSaves() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        writeSource(app, picture(400, 320));
        FilterActivity filter = open(FilterActivity.class, FilterActivity.newIntent(app, false, false, null)).get();
        FilterPreviewView shown = filter.findViewById(R.id.fp_filtered_image);
        waitFor(() -> shown.getBitmap() != null);
        View select = filter.findViewById(R.id.ib_select);

        select.performClick();

        // No idle runs between the click and this check, so the button must be disabled inside the
        // click handler itself, before any queued work.
        assertFalse(select.isEnabled());
        // started pumps the looper, which lets the save finish and the projecting screen start.
        assertNotNull(started(filter, CameraProjectActivity.class));
    }

    /**
     * Pulls every pending started intent and fails on any naming the given screen; unlike started
     * it neither waits nor idles, so work still queued is not seen.
     */
    private static void assertNotStarted(android.app.Activity activity, Class<?> screen) {
        android.content.Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            assertFalse(screen.getName().equals(next.getComponent().getClassName()));
        }
    }
}
