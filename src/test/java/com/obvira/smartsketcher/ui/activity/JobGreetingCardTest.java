package com.obvira.smartsketcher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.camera.core.StandInCameraDevice;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.domain.model.Exercise;
import com.obvira.smartsketcher.domain.model.SdCard;
import com.squareup.moshi.Moshi;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.core.ImageFiles;
import projector.StandInProjector;

/**
 * In a greeting-card exercise the photo goes through the camera and filter screens in
 * greeting-card mode, then the steps are sent to the projector (offline) and its oval crop is
 * blended into the last step there.
 */
@RunWith(RobolectricTestRunner.class)
public class JobGreetingCardTest extends JobImageTestBase {

    @After
    public void tearDown() {
        StandInCameraDevice.setPicture(null);
    }

    @Test
    public void photoIsFilteredAndBlendedIntoTheLastStepOnTheProjector() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        projector.cardId = 0;
        Exercise exercise = greetingCard(app);

        // The overview of a card with camera integration starts the camera, in greeting-card mode.
        ActivityController<ExerciseOverviewActivity> overviewScreen = open(ExerciseOverviewActivity.class, ExerciseOverviewActivity.newIntent(app, exercise, true));
        overviewScreen.get().findViewById(R.id.btn_start).performClick();
        Intent cameraIntent = started(overviewScreen.get(), CameraXActivity.class);
        overviewScreen.pause().stop().saveInstanceState(new Bundle());
        StandInCameraDevice.setPicture(picture(500, 400));
        ActivityController<CameraXActivity> cameraScreen = open(CameraXActivity.class, cameraIntent);
        CameraXActivity camera = cameraScreen.get();
        assertEquals(View.GONE, camera.findViewById(R.id.iv_camx_filter_canny).getVisibility());
        camera.findViewById(R.id.ib_camx_snapshot).performClick();
        Intent filterIntent = started(camera, FilterActivity.class);
        cameraScreen.pause().stop().saveInstanceState(new Bundle());

        // The filter screen, in greeting-card mode: no edge preset; the chosen picture is kept for the card.
        ActivityController<FilterActivity> filterScreen = open(FilterActivity.class, filterIntent);
        FilterActivity filter = filterScreen.get();
        assertEquals(View.GONE, filter.findViewById(R.id.fp_filter_canny).getVisibility());
        waitFor(() -> ((com.obvira.smartsketcher.ui.customview.FilterPreviewView) filter.findViewById(R.id.fp_filtered_image)).getBitmap() != null);
        filter.findViewById(R.id.ib_select).performClick();
        Intent stepsIntent = started(filter, ExerciseStepsActivity.class);
        filterScreen.pause().stop().saveInstanceState(new Bundle());
        assertTrue(new File(ImageFiles.getExternalDir(app), "greetingcardcamera.tmp").isFile());
        assertTrue(stepsIntent.getBooleanExtra("KEY_GREETING_CARD_MODE", false));
        assertTrue(stepsIntent.getBooleanExtra("KEY_OFFLINE_MODE", false));

        // The steps, offline: step 1 goes out whole, step 2 (the last) as its change, and half a
        // second later the photo's oval crop blended into it.
        ExerciseStepsActivity steps = open(ExerciseStepsActivity.class, stepsIntent).get();
        View next = steps.findViewById(R.id.ib_exercise_next);
        waitFor(next::isEnabled);
        next.performClick();
        waitFor(next::isEnabled);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> Collections.frequency(projector.commandLog, "23") == 2 && next.isEnabled());

        // The projector shows the last step, with the photo's drawing only inside the card's oval.
        Bitmap shown = projected(projector);
        Bitmap last = decode(new File(ImageFiles.getExternalDir(app), "smART sketcher/SD/43/S/11/02.png"));
        int inside = 0;
        for (int y = 0; y < StandInProjector.HEIGHT; y++) {
            for (int x = 0; x < StandInProjector.WIDTH; x++) {
                double dx = (x + 0.5 - 41) / 35, dy = (y + 0.5 - 63) / 40;
                boolean marked = grey(shown.getPixel(x, y)) < 200 && grey(last.getPixel(x, y)) > 200;
                if (dx * dx + dy * dy < 0.9) {
                    if (marked) inside++;
                } else if (dx * dx + dy * dy > 1.1) {
                    assertEquals("at " + x + "," + y, grey(last.getPixel(x, y)) > 127, grey(shown.getPixel(x, y)) > 127);
                }
            }
        }
        assertTrue("marked inside the oval: " + inside, inside > 100);
    }

    /** A two-step greeting-card exercise stored on the phone (card 43, item 11). */
    private static Exercise greetingCard(Application app) throws Exception {
        SdCard card = new Moshi.Builder().build().adapter(SdCard.class).fromJson("{\"id\":43,\"name\":\"Cards\",\"type\":\"SdCard\","
                + "\"cameraIntegration\":true,\"images\":[{\"id\":11,\"name\":\"11\",\"title\":\"Card\",\"numOfSteps\":2,"
                + "\"stepImages\":[\"01.png\",\"02.png\"],\"audioList\":[],\"previewImage\":\"01.png\"}]}");
        File dir = new File(ImageFiles.getExternalDir(app), "smART sketcher/SD/43/S/11");
        dir.mkdirs();
        Bitmap step = Bitmap.createBitmap(StandInProjector.WIDTH, StandInProjector.HEIGHT, Bitmap.Config.ARGB_8888);
        step.setHasAlpha(false); // opaque, as a card's step pictures are
        Canvas canvas = new Canvas(step);
        canvas.drawColor(Color.WHITE);
        Paint black = new Paint();
        black.setColor(Color.BLACK);
        canvas.drawRect(280, 180, 310, 220, black);
        save(step, new File(dir, "01.png"));
        canvas.drawRect(100, 150, 200, 160, black);
        save(step, new File(dir, "02.png"));
        return new Exercise(card, 11);
    }

    private static void save(Bitmap bitmap, File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
