package com.obvira.smartsketcher.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.obvira.smartsketcher.viewmodel.ProjectorViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.ble.BleState;
import app.core.ImageFiles;
import app.repository.ServerTestBase;
import projector.StandInProjector;

/**
 * The camera, album, filter and edge screens with the stand-in projector connected. The screens'
 * click sounds play raw resources Robolectric's media player knows nothing of, so every data
 * source is given media info here (test code, not the app).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class JobImageTestBase extends ServerTestBase {

    protected StandInProjector projector;

    @Before
    public void placeProjectorAndSounds() {
        projector = StandInProjector.place("00:11:22:33:44:55", "Projector");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    /** Starts a screen and connects the projector through the screen's own view model (once), then resumes it. */
    protected <A extends ProjectorPairBaseActivity> ActivityController<A> open(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        ProjectorViewModel pair = pairOf(controller.get());
        if (pair.getState() != BleState.CONNECTED) {
            pair.connect(projector.getDevice());
            waitFor(() -> pair.getState() == BleState.CONNECTED);
            controller.pause().resume();
        }
        idle();
        return controller;
    }

    protected static ProjectorViewModel pairOf(ProjectorPairBaseActivity activity) {
        return new ViewModelProvider(activity, activity.viewModelFactory).get(ProjectorViewModel.class);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets io work and the main looper run until the condition holds (60 s at most: the machine may be busy). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The next screen this one started (other started screens, e.g. pairing, are skipped). */
    protected static Intent started(android.app.Activity activity, Class<?> screen) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** A picture made by the test: a dark square, a bar and a red-brown disc on a light background with a gradient. */
    protected static Bitmap picture(int width, int height) {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        for (int x = 0; x < width; x++) {
            int v = 255 - 60 * x / width;
            Paint line = new Paint();
            line.setColor(Color.rgb(v, v, 230));
            canvas.drawLine(x, 0, x, height, line);
        }
        Paint dark = new Paint();
        dark.setColor(Color.rgb(20, 30, 40));
        canvas.drawRect(width * 0.15f, height * 0.2f, width * 0.45f, height * 0.7f, dark);
        Paint grey = new Paint();
        grey.setColor(Color.rgb(120, 60, 60));
        canvas.drawCircle(width * 0.7f, height * 0.5f, height * 0.25f, grey);
        canvas.drawRect(width * 0.55f, height * 0.85f, width * 0.9f, height * 0.92f, dark);
        return picture;
    }

    /** The file the camera and the album hand on to the filter screen. */
    protected static File sourceFile(Context context) {
        return new File(ImageFiles.getExternalDir(context), "srcdata.tmp");
    }

    protected static void writeSource(Context context, Bitmap picture) throws Exception {
        try (FileOutputStream out = new FileOutputStream(sourceFile(context))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Mean grey difference (0..255) between two same-size bitmaps. */
    protected static double meanDifference(Bitmap a, Bitmap b) {
        long sum = 0;
        for (int y = 0; y < a.getHeight(); y++) {
            for (int x = 0; x < a.getWidth(); x++) {
                sum += Math.abs(grey(a.getPixel(x, y)) - grey(b.getPixel(x, y)));
            }
        }
        return sum / (double) (a.getWidth() * a.getHeight());
    }

    protected static int grey(int color) {
        return (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
    }

    /** What the projector shows, as a bitmap of its frame. */
    protected static Bitmap projected(StandInProjector projector) {
        Bitmap frame = Bitmap.createBitmap(StandInProjector.WIDTH, StandInProjector.HEIGHT, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < StandInProjector.HEIGHT; y++) {
            for (int x = 0; x < StandInProjector.WIDTH; x++) {
                int p = projector.pixel(x, y);
                frame.setPixel(x, y, Color.rgb((p >> 11 & 31) * 255 / 31, (p >> 5 & 63) * 255 / 63, (p & 31) * 255 / 31));
            }
        }
        return frame;
    }

    /** A picture file as the projector should show it: scaled to its whole frame. */
    protected static Bitmap asFrame(File file) {
        Bitmap decoded = decode(file);
        assertTrue("no picture in " + file, decoded != null);
        return Bitmap.createScaledBitmap(decoded, StandInProjector.WIDTH, StandInProjector.HEIGHT, true);
    }

    /** Decodes a picture file (closing the stream here: BitmapFactory.decodeFile's close needs java.io opened). */
    protected static Bitmap decode(File file) {
        try (java.io.FileInputStream in = new java.io.FileInputStream(file)) {
            return BitmapFactory.decodeStream(in);
        } catch (java.io.IOException e) {
            return null;
        }
    }

    /** True when the picture is not one flat colour. */
    protected static boolean hasDrawing(Bitmap bitmap) {
        int min = 255, max = 0;
        for (int y = 0; y < bitmap.getHeight(); y += 4) {
            for (int x = 0; x < bitmap.getWidth(); x += 4) {
                int g = grey(bitmap.getPixel(x, y));
                min = Math.min(min, g);
                max = Math.max(max, g);
            }
        }
        return max - min > 100;
    }
}
