/*
 * Wraps a JniBridge for canny sketch work. Bitmaps become NV21 byte arrays or ARGB int arrays, go
 * to native calls along with their dimensions, and the filled int buffers come back as RGB_565
 * bitmaps. cannyDiff scales both inputs to 160x128 and recycles only the copies it made. The step
 * methods and initialBreakdown return bitmaps whose size the caller sets. clearBreakdown simply
 * forwards to the native clear call.
 */
package app.core;

import android.graphics.Bitmap;
import android.util.Log;
import android.util.Size;

import com.obvira.smartsketcher.SmartSketcherApp;
import com.obvira.smartsketcher.util.JniBridge;

public class SketchBridge {
    private final static String TAG = "v";
    private final JniBridge bridge;
    /**
     * values must hold at least width*height pixels, with the row stride equal to width. RGB_565
     * drops alpha and reduces color depth.
     */
    public static Bitmap toBitmap(int[] values, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        bitmap.setPixels(values, 0, width, 0, 0, width, height);
        return bitmap;
    }

    public static class CannyResult {
        int breakdown;
        Bitmap bitmap;

        public CannyResult(int breakdown, Bitmap bitmap) {
            this.breakdown = breakdown;
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public int getBreakdown() {
            return breakdown;
        }
    }

    public SketchBridge(JniBridge aBridge) {
        bridge = aBridge;
    }

    /**
     * cannyDiff uses this size and passes the same 160 and 128 to the native diff call, so the two
     * must stay in step.
     */
    public static Size largeSize() {

        return new Size(160, 128);
    }

    public static Size smallSize() {
        return new Size(320, 256);
    }

    /**
     * Copies the input to ARGB_8888 so getPixels yields full 32-bit pixels, then lets the native
     * call fill the output buffer. The result is returned as RGB_565. Both intermediate bitmaps
     * are recycled, and the caller's bitmap is left untouched.
     */
    private Bitmap resize(Bitmap bitmap, Size outSize, int inSketchVersion) {
        int outWidth = outSize.getWidth();
        int outHeight = outSize.getHeight();
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Bitmap src = bitmap.copy(config, false);
        int[] input = new int[src.getWidth() * src.getHeight()];
        src.getPixels(input, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());

        int[] output = new int[outWidth * outHeight];
        bridge.resizeBitmapARGB(src.getWidth(), src.getHeight(), outWidth, outHeight, inSketchVersion, input, output);
        src.recycle();
        Bitmap out = Bitmap.createBitmap(outWidth, outHeight, config);
        out.setPixels(output, 0, outWidth, 0, 0, outWidth, outHeight);
        Bitmap result = out.copy(Bitmap.Config.RGB_565, false);
        out.recycle();
        return result;
    }

    /**
     * If an input is already 160x128, scaleTo returns it unchanged; only the scaled copies are
     * recycled here, never the caller's own bitmap.
     */
    public int cannyDiff(Bitmap oldImg, Bitmap newImg, int[] out) {
        Bitmap a = scaleTo(oldImg, largeSize());
        Bitmap b = scaleTo(newImg, largeSize());
        byte[] aNv21 = toNv21(a);
        byte[] bNv21 = toNv21(b);
        int result = bridge.cannyImageDiff(160, 128, aNv21, bNv21, out);

        // scaleTo may return the caller's own bitmap, so the identity check keeps that bitmap from
        // being recycled.
        if (a != null && a != oldImg && !a.isRecycled()) {
            a.recycle();
        }

        if (b != null && b != newImg && !b.isRecycled()) {
            b.recycle();
        }

        return result;
    }

    public void clearBreakdown() {
        bridge.clearCannyBreakdown();
    }

    /**
     * Gets the NV21 image data from Bitmap image & saves it to byte array..
     *
     * @param sourceBitmap Source image bitmap.
     * @return NV21 image (byte array)
     */
    public byte[] toNv21(Bitmap sourceBitmap) {

        int imgWidth;
        int imgHeight;
        byte[] yuv;
        int[] argb;

        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            SmartSketcherApp.logMessage("getNV21FromBitmap - sourceBitmap is null (or recycled)!!!! ");
            return null;
        }

        imgWidth  = sourceBitmap.getWidth();
        imgHeight = sourceBitmap.getHeight();
        if ((imgWidth == 0) || (imgHeight == 0)) {
            SmartSketcherApp.logMessage("getNV21FromBitmap - imgWidth or imgHeight equal zero!!!! ");
            return null;
        }

        // NV21 holds a full-resolution Y plane followed by interleaved V/U samples at half
        // resolution, rounded up. At 160x128 that is 20,480 + 2*64*80 = 30,720 bytes; at 5x3 it is
        // 15 + 2*2*3 = 27 bytes.
        yuv = new byte[imgHeight * imgWidth + 2 * (int) Math.ceil(imgHeight / 2.0) * (int) Math.ceil(imgWidth / 2.0)];
        argb = new int[imgWidth * imgHeight];
            try {
                sourceBitmap.getPixels(argb, 0, imgWidth, 0, 0, imgWidth, imgHeight);
            } catch (Exception e) {
                Log.e(TAG,"getNV21FromBitmap - Error while getting Pixels for sourceBitmap", e);
                String err = "getNV21FromBitmap - Error while getting Pixels for sourceBitmap. " + e.getMessage();
                SmartSketcherApp.logMessage(err);
                return null;
            }
        bridge.ConvertRGBAToNV21(argb, imgWidth, imgHeight, yuv);

        return yuv;
    }

    /**
     * The output buffer and bitmap take the input's own size. A null result from toNv21 is passed
     * to the native call unchanged.
     */
    public CannyResult initialBreakdown(Bitmap img, double threshold) {
        byte[] src = toNv21(img);
        int w = img.getWidth();
        int h = img.getHeight();
        int[] outPixels = new int[w * h];
        int breakdown = bridge.initialCannyBreakdown(w, h, threshold, src, outPixels);
        Bitmap bitmap = toBitmap(outPixels, w, h);

        return new CannyResult(breakdown, bitmap);
    }

    /**
     * Returns the same object when the size already matches, so callers must compare identity
     * before recycling.
     */
    public Bitmap scaleTo(Bitmap source, Size size) {

        int currentImgWidth = source.getWidth();
        int currentImgHeight = source.getHeight();

        int tmpWidth = size.getWidth();
        int tmpHeight = size.getHeight();

        // Current resolution already at requested size
        if ((currentImgWidth == tmpWidth) && (currentImgHeight == tmpHeight)) {
            return source;
        }

        // Resize to the requested size
        return resize(source, size, JniBridge.sketchVersion);
    }

    /**
     * Allocates a w*h buffer, lets the native step call fill it for the given index, and wraps it
     * as RGB_565. stepPrev and stepPreview follow the same pattern.
     */
    public Bitmap stepNext(int index, int w, int h) {
        int[] outPixels = new int[w * h];
        bridge.stepNextCanny(w, h, index, outPixels);
        Bitmap bitmap = toBitmap(outPixels, w, h);

        return bitmap;
    }

    public Bitmap stepPrev(int index, int w, int h) {
        int[] outPixels = new int[w * h];
        bridge.stepPrevCanny(w, h, index, outPixels);
        Bitmap bitmap = toBitmap(outPixels, w, h);

        return bitmap;
    }

    public Bitmap stepPreview(int index, int w, int h) {
        int[] outPixels = new int[w * h];
        bridge.stepPreviewCanny(w, h, index, outPixels);
        Bitmap bitmap = toBitmap(outPixels, w, h);

        return bitmap;
    }
}
