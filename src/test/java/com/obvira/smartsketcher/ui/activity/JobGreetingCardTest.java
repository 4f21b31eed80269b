package com.obvira.smartsketcher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.camera.core.StandInCameraDevice;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.domain.model.Exercise;
import com.obvira.smartsketcher.domain.model.SdCard;
import com.squareup.moshi.Moshi;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.ImageFiles;

/**
 * Job 18 (first half): in a greeting-card exercise the photo goes through the camera and filter
 * screens in greeting-card mode and is kept for the exercise's last step.
 */
@RunWith(RobolectricTestRunner.class)
public class JobGreetingCardTest extends JobImageTestBase {

    @After
    public void tearDown() {
        StandInCameraDevice.setPicture(null);
    }

    @Test
    public void photoGoesThroughCameraAndFilterInGreetingCardMode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        projector.cardId = 0;
        Exercise exercise = greetingCard(app);

        // The camera, in greeting-card mode.
        StandInCameraDevice.setPicture(picture(500, 400));
        CameraXActivity camera = open(CameraXActivity.class, CameraXActivity.newIntent(app, 0, 0, exercise, true, true)).get();
        assertEquals(View.GONE, camera.findViewById(R.id.iv_camx_filter_canny).getVisibility());
        camera.findViewById(R.id.ib_camx_snapshot).performClick();
        Intent filterIntent = started(camera, FilterActivity.class);

        // The filter screen, in greeting-card mode: no edge preset; the chosen picture is kept for the card.
        FilterActivity filter = open(FilterActivity.class, filterIntent).get();
        assertEquals(View.GONE, filter.findViewById(R.id.fp_filter_canny).getVisibility());
        waitFor(() -> ((com.obvira.smartsketcher.ui.customview.FilterPreviewView) filter.findViewById(R.id.fp_filtered_image)).getBitmap() != null);
        filter.findViewById(R.id.ib_select).performClick();
        Intent stepsIntent = started(filter, ExerciseStepsActivity.class);
        assertTrue(new File(ImageFiles.getExternalDir(app), "greetingcardcamera.tmp").isFile());

        assertTrue(stepsIntent.getBooleanExtra("KEY_GREETING_CARD_MODE", false));
        assertTrue(stepsIntent.getBooleanExtra("KEY_OFFLINE_MODE", false));
    }

    /** A two-step greeting-card exercise stored on the phone (card 43, item 11). */
    private static Exercise greetingCard(Application app) throws Exception {
        SdCard card = new Moshi.Builder().build().adapter(SdCard.class).fromJson("{\"id\":43,\"name\":\"Cards\",\"type\":\"SdCard\","
                + "\"cameraIntegration\":true,\"images\":[{\"id\":11,\"name\":\"11\",\"title\":\"Card\",\"numOfSteps\":2,"
                + "\"stepImages\":[\"01.png\",\"02.png\"],\"audioList\":[],\"previewImage\":\"01.png\"}]}");
        File dir = new File(ImageFiles.getExternalDir(app), "smART sketcher/SD/43/S/11");
        dir.mkdirs();
        Bitmap step = Bitmap.createBitmap(320, 256, Bitmap.Config.ARGB_8888);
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

    /** Pixels that are not white in the area (the last step itself is white there). */
    private static int markedPixels(Bitmap frame, int left, int top, int right, int bottom) {
        int n = 0;
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                if (grey(frame.getPixel(x, y)) < 200) n++;
            }
        }
        return n;
    }
}
