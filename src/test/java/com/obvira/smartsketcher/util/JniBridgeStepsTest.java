/*
 * Draws black squares on a 160 by 128 white picture, converts it to NV21 and drives the bridge's
 * step calls. The stepPreview, stepNext and stepPrev calls read what initialCannyBreakdown stored,
 * and after clearCannyBreakdown a preview comes back with no black pixels. The second test boxes
 * what changed between two pictures, once from NV21 buffers and once from PNG files at twice the
 * size.
 */
package com.obvira.smartsketcher.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

import jni.ShadowJniBridge;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The edge breakdown into drawing steps and the changed-region boxes, as SketchBridge calls them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowJniBridge.class)
public class JniBridgeStepsTest {

    static final int W = 160, H = 128, WHITE = 0xFFFFFFFF, BLACK = 0xFF000000;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    final JniBridge bridge = new JniBridge(RuntimeEnvironment.getApplication());

    static int[] picture(int[][] squares) {
        int[] argb = new int[W * H];
        Arrays.fill(argb, WHITE);
        for (int[] s : squares)
            for (int y = s[1]; y < s[3]; y++) Arrays.fill(argb, y * W + s[0], y * W + s[2], BLACK);
        return argb;
    }

    byte[] nv21(int[] argb) {
        // W and H are even, so the chroma part needs no rounding: 160*128 + 2*64*80 = 30720 bytes.
        byte[] yuv = new byte[W * H + 2 * (H / 2) * (W / 2)];
        bridge.ConvertRGBAToNV21(argb, W, H, yuv);
        return yuv;
    }

    @Test
    public void breakdownGivesOneStepPerEdgeAndTheStepsMakeTheEdgeImage() {
        // Three shapes of different sizes: three separate edges, the largest drawn first.
        byte[] yuv = nv21(picture(new int[][]{{10, 10, 30, 30}, {60, 20, 120, 100}, {130, 90, 140, 100}}));
        int[] edges = new int[W * H];
        bridge.imageFilterCanny(W, H, 0.5, yuv, edges);
        int[] all = new int[W * H];
        int n = bridge.initialCannyBreakdown(W, H, 0.5, yuv, all);
        assertEquals(3, n);
        assertArrayEquals(edges, all);

        int[] first = new int[W * H], previous = new int[W * H];
        Arrays.fill(previous, WHITE);
        // Step 1 holds only the largest square's edge. The 60 by 80 square at columns 60 to 119
        // must show a black pixel in a box reaching two pixels around it, and nothing may show in
        // columns 0 to 54, where the small square lies.
        bridge.stepPreviewCanny(W, H, 1, first);
        assertEquals(WHITE, first[20 * W + 20]);
        assertTrue(inBox(first, 58, 18, 122, 102) && !inBox(first, 0, 0, 55, H));
        // Step numbers start at 1 and run up to the count initialCannyBreakdown returned; previous
        // starts all white, so step 1 must add something.
        for (int step = 1; step <= n; step++) {
            int[] now = new int[W * H];
            bridge.stepNextCanny(W, H, step, now);
            for (int i = 0; i < now.length; i++) {
                if (previous[i] == BLACK) assertEquals(BLACK, now[i]); // steps add up
            }
            assertTrue(!Arrays.equals(previous, now));                 // each adds its edge
            previous = now;
        }
        assertArrayEquals(edges, previous);
        int[] back = new int[W * H];
        bridge.stepPrevCanny(W, H, 1, back);
        // Going back to step 1 gives the same image that the preview of step 1 gave.
        assertArrayEquals(first, back);

        bridge.clearCannyBreakdown();
        bridge.stepPreviewCanny(W, H, n, back);
        assertTrue(!inBox(back, 0, 0, W, H));
    }

    /** Any black pixel inside [x0, x1) x [y0, y1). */
    static boolean inBox(int[] px, int x0, int y0, int x1, int y1) {
        for (int y = y0; y < y1; y++) for (int x = x0; x < x1; x++) if (px[y * W + x] == BLACK) return true;
        return false;
    }

    @Test
    public void diffBoxesTheChangeInTheProjectorFrame() throws Exception {
        int[] before = picture(new int[][]{{10, 10, 30, 30}});
        int[] after = picture(new int[][]{{10, 10, 30, 30}, {40, 30, 60, 50}});
        int[] box = new int[4];
        // The added square spans columns 40 to 59 and rows 30 to 49, so its box as x, y, width,
        // height is 40, 30, 20, 20 before doubling.
        assertEquals(1, bridge.cannyImageDiff(W, H, nv21(before), nv21(after), box));
        assertArrayEquals(new int[]{80, 60, 40, 40}, box); // 160x128 doubled to 320x256
        // Identical pictures still return 1, but with an all-zero box.
        assertEquals(1, bridge.cannyImageDiff(W, H, nv21(before), nv21(before), box));
        assertArrayEquals(new int[4], box);

        // Step image files at the projector's 320x256.
        File a = png(before), b = png(after);
        assertEquals(1, bridge.ImageDiff(a.getPath(), b.getPath(), box));
        assertArrayEquals(new int[]{80, 60, 40, 40}, box);
        // A path to a file that was never created returns 0.
        assertEquals(0, bridge.ImageDiff(a.getPath(), new File(folder.getRoot(), "none.png").getPath(), box));
    }

    File png(int[] argb) throws Exception {
        BufferedImage image = new BufferedImage(2 * W, 2 * H, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 2 * H; y++)
            for (int x = 0; x < 2 * W; x++) image.setRGB(x, y, argb[(y / 2) * W + x / 2]);
        File file = folder.newFile();
        ImageIO.write(image, "png", file);
        return file;
    }
}
