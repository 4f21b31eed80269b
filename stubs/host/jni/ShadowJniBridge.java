/*
 * STAND-IN for the app's native image library (libImageProcessing on OpenCV), for tests and host
 * runs only; not part of the app. A Robolectric shadow of com.obvira.smartsketcher.util.JniBridge:
 * the constructor loads no library, and each native method the app calls does its work in plain
 * Java (SketchImaging). Register it with @Config(shadows = ShadowJniBridge.class) or in
 * robolectric.properties (shadows=jni.ShadowJniBridge). The edge breakdown is kept in static
 * state, like the library's, so every JniBridge sees the same one.
 */
package jni;

import android.content.Context;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

// Named by string, so this file compiles (and a global registration is harmless) even while
// JniBridge is left out of the build.
@Implements(className = "com.obvira.smartsketcher.util.JniBridge", isInAndroidSdk = false)
public class ShadowJniBridge {

    private static List<int[]> steps = Collections.emptyList();
    private static int stepsWidth;
    private static int stepsHeight;

    @Implementation
    protected void __constructor__(Context context) {
        // The libraries are this shadow: nothing to load.
    }

    @Implementation
    protected void ConvertRGBAToNV21(int[] pixelsFrom, int max_x, int max_y, byte[] pixelsTo) {
        SketchImaging.argbToNv21(pixelsFrom, max_x, max_y, pixelsTo);
    }

    @Implementation
    protected void imageFilterPencil(int initialWidth, int initialHeight, double fquality, byte[] tmp_nv21_pixels, int[] pixels) {
        int[] grey = SketchImaging.luma(tmp_nv21_pixels, initialWidth, initialHeight);
        SketchImaging.toArgb(SketchImaging.pencil(grey, initialWidth, initialHeight, fquality), pixels);
    }

    @Implementation
    protected void imageFilterEdge(int initialWidth, int initialHeight, double fquality, byte[] pixelsFrom, int[] pixelsTo) {
        int[] grey = SketchImaging.luma(pixelsFrom, initialWidth, initialHeight);
        SketchImaging.toArgb(SketchImaging.adaptive(grey, initialWidth, initialHeight, fquality), pixelsTo);
    }

    @Implementation
    protected void imageFilterCanny(int initialWidth, int initialHeight, double fquality, byte[] pixelsFrom, int[] cannyToPixels) {
        int[] grey = SketchImaging.luma(pixelsFrom, initialWidth, initialHeight);
        SketchImaging.renderMask(SketchImaging.cannyMask(grey, initialWidth, initialHeight, fquality), cannyToPixels);
    }

    /** Canny edges split into drawing steps (kept for the step calls); draws all of them; returns their count. */
    @Implementation
    protected int initialCannyBreakdown(int initialWidth, int initialHeight, double fquality, byte[] pixelsFrom, int[] pixelsTo) {
        int[] grey = SketchImaging.luma(pixelsFrom, initialWidth, initialHeight);
        boolean[] edges = SketchImaging.cannyMask(grey, initialWidth, initialHeight, fquality);
        steps = SketchImaging.splitSteps(edges, initialWidth, initialHeight);
        stepsWidth = initialWidth;
        stepsHeight = initialHeight;
        SketchImaging.renderMask(edges, pixelsTo);
        return steps.size();
    }

    @Implementation
    protected void stepPreviewCanny(int finalWidth, int finalHeight, int step, int[] pixelsTo) {
        renderStep(finalWidth, finalHeight, step, pixelsTo);
    }

    @Implementation
    protected void stepNextCanny(int finalWidth, int finalHeight, int step, int[] pixelsTo) {
        renderStep(finalWidth, finalHeight, step, pixelsTo);
    }

    @Implementation
    protected void stepPrevCanny(int finalWidth, int finalHeight, int step, int[] pixelsTo) {
        renderStep(finalWidth, finalHeight, step, pixelsTo);
    }

    @Implementation
    protected void clearCannyBreakdown() {
        steps = Collections.emptyList();
        stepsWidth = 0;
        stepsHeight = 0;
    }

    @Implementation
    protected void resizeBitmapARGB(int fWidth, int fHeight, int tWidth, int tHeight, int mFlipDirection, int[] pixelsFrom, int[] cannyToPixels) {
        SketchImaging.resize(pixelsFrom, fWidth, fHeight, tWidth, tHeight, mFlipDirection, cannyToPixels);
    }

    /** Bounding box of the change between two same-size NV21 images, in the projector frame; 1 when compared. */
    @Implementation
    protected int cannyImageDiff(int initialWidth, int initialHeight, byte[] cannyRect, byte[] sketchRect, int[] transformedPixels) {
        if (cannyRect == null || sketchRect == null) {
            return 0;
        }
        SketchImaging.diffRect(SketchImaging.luma(cannyRect, initialWidth, initialHeight),
                SketchImaging.luma(sketchRect, initialWidth, initialHeight), initialWidth, initialHeight, transformedPixels);
        return 1;
    }

    /** As cannyImageDiff, for two image files (both scaled to the projector frame); 0 when one can't be read. */
    @Implementation
    protected int ImageDiff(String source_filename, String sketch_filename, int[] transformedPixels) {
        int[] a = readFrame(source_filename);
        int[] b = readFrame(sketch_filename);
        if (a == null || b == null) {
            return 0;
        }
        SketchImaging.diffRect(SketchImaging.greyOf(a), SketchImaging.greyOf(b),
                SketchImaging.FRAME_WIDTH, SketchImaging.FRAME_HEIGHT, transformedPixels);
        return 1;
    }

    private static void renderStep(int width, int height, int step, int[] pixelsTo) {
        if (stepsWidth == 0 || stepsHeight == 0) {
            java.util.Arrays.fill(pixelsTo, 0xFFFFFFFF);
            return;
        }
        int[] drawn = SketchImaging.renderSteps(steps, stepsWidth, stepsHeight, step);
        if (width == stepsWidth && height == stepsHeight) {
            System.arraycopy(drawn, 0, pixelsTo, 0, drawn.length);
        } else {
            SketchImaging.resize(drawn, stepsWidth, stepsHeight, width, height, 0, pixelsTo);
        }
    }

    private static int[] readFrame(String filename) {
        try {
            BufferedImage image = filename == null ? null : ImageIO.read(new File(filename));
            if (image == null) {
                return null;
            }
            int w = image.getWidth(), h = image.getHeight();
            int[] argb = image.getRGB(0, 0, w, h, null, 0, w);
            int[] frame = new int[SketchImaging.FRAME_WIDTH * SketchImaging.FRAME_HEIGHT];
            SketchImaging.resize(argb, w, h, SketchImaging.FRAME_WIDTH, SketchImaging.FRAME_HEIGHT, 0, frame);
            return frame;
        } catch (Exception e) {
            return null;
        }
    }
}
