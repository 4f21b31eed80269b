// Not a CameraX class: the camera device behind the CameraX stand-in (CameraX is not served by
// any registry, and a test host has no camera sensor). Its frames come from one picture: the one a
// test (or a run) sets with setPicture, otherwise a drawn test pattern. Analysis frames are that
// picture as YUV_420_888 (BT.601, full-size Y plane, quarter-size U and V planes); captures are the
// picture as a JPEG in one plane, as CameraX hands them to OnImageCapturedCallback.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public final class StandInCameraDevice {

    private static Bitmap picture;

    private StandInCameraDevice() {
    }

    /** The picture the camera sees from now on; null brings back the test pattern. */
    public static synchronized void setPicture(Bitmap bitmap) {
        picture = bitmap;
    }

    public static synchronized Bitmap getPicture() {
        if (picture == null) {
            picture = testPattern(640, 480);
        }
        return picture;
    }

    /** One analysis frame; onClose runs when the receiver closes it. */
    public static ImageProxy frame(Runnable onClose) {
        Bitmap source = getPicture();
        int width = source.getWidth() & ~1;
        int height = source.getHeight() & ~1;
        int[] argb = new int[width * height];
        source.getPixels(argb, 0, width, 0, 0, width, height);
        byte[] y = new byte[width * height];
        byte[] u = new byte[width * height / 4];
        byte[] v = new byte[width * height / 4];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int c = argb[row * width + col];
                int r = Color.red(c), g = Color.green(c), b = Color.blue(c);
                y[row * width + col] = (byte) clamp(((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if ((row & 1) == 0 && (col & 1) == 0) {
                    int i = (row / 2) * (width / 2) + col / 2;
                    u[i] = (byte) clamp(((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    v[i] = (byte) clamp(((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                }
            }
        }
        return new Image(ImageFormat.YUV_420_888, width, height, new Plane[]{
                new Plane(y, width, 1), new Plane(u, width / 2, 1), new Plane(v, width / 2, 1)}, onClose);
    }

    /** One still capture: the picture compressed to JPEG. */
    public static ImageProxy capture() {
        Bitmap source = getPicture();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
        return new Image(ImageFormat.JPEG, source.getWidth(), source.getHeight(),
                new Plane[]{new Plane(jpeg.toByteArray(), 0, 0)}, null);
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }

    /** Bands of colour with a dark diagonal, so filters and crops have edges to work on. */
    private static Bitmap testPattern(int width, int height) {
        int[] pixels = new int[width * height];
        int[] bands = {Color.WHITE, Color.YELLOW, Color.CYAN, Color.GREEN, Color.MAGENTA, Color.RED, Color.BLUE, Color.BLACK};
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                boolean diagonal = Math.abs(col * height / width - row) < 6;
                pixels[row * width + col] = diagonal ? Color.DKGRAY : bands[col * bands.length / width];
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    private static final class Plane implements ImageProxy.PlaneProxy {
        private final ByteBuffer buffer;
        private final int rowStride;
        private final int pixelStride;

        Plane(byte[] bytes, int rowStride, int pixelStride) {
            this.buffer = ByteBuffer.wrap(bytes);
            this.rowStride = rowStride;
            this.pixelStride = pixelStride;
        }

        @Override
        public ByteBuffer getBuffer() {
            return buffer;
        }

        @Override
        public int getRowStride() {
            return rowStride;
        }

        @Override
        public int getPixelStride() {
            return pixelStride;
        }
    }

    private static final class Image implements ImageProxy {
        private final int format;
        private final int width;
        private final int height;
        private final Plane[] planes;
        private Runnable onClose;

        Image(int format, int width, int height, Plane[] planes, Runnable onClose) {
            this.format = format;
            this.width = width;
            this.height = height;
            this.planes = planes;
            this.onClose = onClose;
        }

        @Override
        public synchronized void close() {
            if (onClose != null) {
                onClose.run();
                onClose = null;
            }
        }

        @Override
        public int getFormat() {
            return format;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public ImageProxy.PlaneProxy[] getPlanes() {
            return planes;
        }

        /** The picture is upright already: this camera's sensor is turned as the display is. */
        @Override
        public ImageInfo getImageInfo() {
            return () -> 0;
        }
    }
}
