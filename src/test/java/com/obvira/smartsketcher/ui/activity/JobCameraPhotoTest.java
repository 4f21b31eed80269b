package com.obvira.smartsketcher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.camera.core.StandInCameraDevice;

import com.obvira.smartsketcher.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The camera screen shows the camera's picture filtered; a snapshot goes to the filter screen. */
@RunWith(RobolectricTestRunner.class)
public class JobCameraPhotoTest extends JobImageTestBase {

    @After
    public void tearDown() {
        StandInCameraDevice.setPicture(null);
    }

    @Test
    public void snapshotOfTheCameraPictureReachesTheFilterScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        StandInCameraDevice.setPicture(picture(500, 400));
        sourceFile(app).delete();

        CameraXActivity camera = open(CameraXActivity.class, CameraXActivity.createIntent(app)).get();
        ImageView preview = camera.findViewById(R.id.camx_preview);
        waitFor(() -> preview.getDrawable() != null);

        camera.findViewById(R.id.ib_camx_snapshot).performClick();
        Intent filter = started(camera, FilterActivity.class);
        assertNotNull(filter);

        Bitmap saved = decode(sourceFile(app));
        assertNotNull(saved);
        // The part inside the frame: 80% of the height at 5:4, around the centre.
        assertEquals(400, saved.getWidth());
        assertEquals(320, saved.getHeight());
        // The dark square (75..225 x 80..280 in the picture) sits at 25..175 x 40..240 in the crop.
        assertTrue(grey(saved.getPixel(100, 140)) < 60);
        assertTrue(grey(saved.getPixel(10, 10)) > 150);
    }
}
