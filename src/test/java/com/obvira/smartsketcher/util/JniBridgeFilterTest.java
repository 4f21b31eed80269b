/*
 * Runs the bridge's native calls through ShadowJniBridge on small white ARGB pictures with filled
 * squares. Each picture is first turned into NV21 bytes and then fed to the Canny, edge and pencil
 * filters. Their outputs are checked by where the dark pixels fall and by whether two strengths
 * give different images, while the resize check works on ARGB directly.
 */
package com.obvira.smartsketcher.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import android.app.Application;

import java.util.Arrays;

import jni.ShadowJniBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The native filters, NV21 and resize as the filter screen and SketchBridge call them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowJniBridge.class)
public class JniBridgeFilterTest {

    /**
     * The helpers square, white, count and isBlack index with W, so they only fit W by H pictures;
     * nv21 takes its size as arguments so that one test can use 5 by 3.
     */
    static final int W = 64, H = 48, WHITE = 0xFFFFFFFF, BLACK = 0xFF000000;

    final JniBridge bridge = new JniBridge(RuntimeEnvironment.getApplication());

    /** White picture with a filled square [x0, x1) x [y0, y1) of the given colour. */
    static int[] square(int[] argb, int x0, int y0, int x1, int y1, int colour) {
        for (int y = y0; y < y1; y++) Arrays.fill(argb, y * W + x0, y * W + x1, colour);
        return argb;
    }

    static int[] white() {
        int[] argb = new int[W * H];
        Arrays.fill(argb, WHITE);
        return argb;
    }

    byte[] nv21(int[] argb, int w, int h) {
        // Sized as SketchBridge.toNv21 and ImageFilterViewModel.getInputImageData size it.
        byte[] yuv = new byte[w * h + 2 * (int) Math.ceil(h / 2.0) * (int) Math.ceil(w / 2.0)];
        bridge.ConvertRGBAToNV21(argb, w, h, yuv);
        return yuv;
    }

    @Test
    public void nv21HoldsLumaThenVuPairs() {
        int[] argb = new int[5 * 3];
        Arrays.fill(argb, WHITE);
        argb[0] = 0xFFFF0000;
        argb[14] = BLACK;
        byte[] yuv = nv21(argb, 5, 3);
        assertEquals(27, yuv.length);
        assertEquals(82, yuv[0] & 0xFF);   // red
        assertEquals(235, yuv[1] & 0xFF);  // white
        assertEquals(16, yuv[14] & 0xFF);  // black
        // Byte 15 is the first after the 15 luma bytes, so it belongs to the block at columns 0
        // and 1 of rows 0 and 1, the one holding the red pixel.
        assertEquals(240, yuv[15] & 0xFF); // V of the red block comes first
        assertEquals(90, yuv[16] & 0xFF);  // then U
        // Byte 17 starts the second pair, the block at columns 2 and 3, which is all white.
        assertEquals(128, yuv[17] & 0xFF); // white block: no colour
    }

    @Test
    public void cannyDrawsTheSquaresBorderOnly() {
        int[] out = new int[W * H];
        bridge.imageFilterCanny(W, H, 0.5, nv21(square(white(), 20, 12, 40, 32, BLACK), W, H), out);
        int onBorder = 0;
        for (int y = 0; y < H; y++) {
            for (int x = 0; x < W; x++) {
                if (out[y * W + x] == WHITE) continue;
                assertEquals(BLACK, out[y * W + x]);
                // The square covers columns 20 to 39 and rows 12 to 31; edge pixels may lie one
                // pixel outside its border or up to two pixels inside it, and nowhere else.
                boolean inRing = x >= 19 && x <= 40 && y >= 11 && y <= 32
                        && !(x >= 21 && x <= 38 && y >= 13 && y <= 30);
                assertTrue("edge off the border at " + x + "," + y, inRing);
                onBorder++;
            }
        }
        for (int x = 22; x < 38; x++) {
            assertTrue(isBlack(out, x, 11) || isBlack(out, x, 12) || isBlack(out, x, 13));
            assertTrue(isBlack(out, x, 30) || isBlack(out, x, 31) || isBlack(out, x, 32));
        }
        // At least 72 dark pixels, as if each of the four sides gave 18.
        assertTrue(onBorder >= 4 * 18);
    }

    static boolean isBlack(int[] out, int x, int y) {
        return out[y * W + x] == BLACK;
    }

    @Test
    public void filtersDrawLinesAndDifferPerStrength() {
        // A black square (strong edge) and a light grey one (faint edge) on white.
        byte[] picture = nv21(square(square(white(), 6, 8, 24, 30, BLACK), 36, 8, 56, 30, 0xFFC8C8C8), W, H);
        int[] weak = new int[W * H], strong = new int[W * H];

        bridge.imageFilterCanny(W, H, 0.2, picture, weak);
        bridge.imageFilterCanny(W, H, 0.9, picture, strong);
        assertFalse(Arrays.equals(weak, strong));
        // Columns 0 to 29 hold the black square and columns 34 to 63 the grey one, so strength 0.2
        // keeps only the strong edge while 0.9 also finds the faint one.
        assertTrue(count(weak, 0, 30) > 0 && count(weak, 34, W) == 0); // faint edge dropped
        assertTrue(count(strong, 34, W) > 0);                          // faint edge found

        bridge.imageFilterEdge(W, H, 0.2, picture, weak);
        bridge.imageFilterEdge(W, H, 0.9, picture, strong);
        assertFalse(Arrays.equals(weak, strong));
        assertEquals(WHITE, weak[2 * W + 2]);              // plain paper stays white
        assertEquals(WHITE, weak[20 * W + 15]); // inside the square, far from its edge
        assertTrue(count(weak, 0, 30) > 0);

        bridge.imageFilterPencil(W, H, 0.2, picture, weak);
        bridge.imageFilterPencil(W, H, 0.9, picture, strong);
        assertFalse(Arrays.equals(weak, strong));
        assertEquals(WHITE, weak[2 * W + 2]);
        // Pixel (6, 19) lies in the black square's left column; only the low byte, the blue
        // channel, is tested.
        assertTrue((weak[19 * W + 6] & 0xFF) < 128);       // dark on the square's edge
    }

    /** Dark pixels in columns [x0, x1). */
    static int count(int[] out, int x0, int x1) {
        int n = 0;
        // Only the low byte, blue, is compared against 128, so grey and black outputs both count
        // as dark.
        for (int y = 0; y < H; y++) for (int x = x0; x < x1; x++) if ((out[y * W + x] & 0xFF) < 128) n++;
        return n;
    }

    @Test
    public void resizeScalesWithoutFlippingForTheSketchVersion() {
        int[] src = {0xFFFF0000, 0xFF0000FF, 0xFFFF0000, 0xFF0000FF}; // 2x2: red | blue
        int[] up = new int[8 * 4];
        bridge.resizeBitmapARGB(2, 2, 8, 4, JniBridge.sketchVersion, src, up);
        assertEquals(0xFFFF0000, up[0]);
        assertEquals(0xFF0000FF, up[7]);
        assertEquals(0xFF0000FF, up[3 * 8 + 7]);

        int[] down = new int[1];
        bridge.resizeBitmapARGB(2, 2, 1, 1, JniBridge.sketchVersion, src, down);
        // Averaging two red and two blue pixels gives 127.5 per channel; the expected 0x80 shows
        // that the half rounds up.
        assertArrayEquals(new int[]{0xFF800080}, down);
    }
}
