// Stand-in for CameraX's androidx.camera.core.ImageCapture (CameraX is not served by any
// registry): the flash modes and the in-memory capture callback, with CameraX's values.
package androidx.camera.core;

public final class ImageCapture {

    public static final int FLASH_MODE_AUTO = 0;
    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;

    private ImageCapture() {
    }

    public abstract static class OnImageCapturedCallback {
        /** The receiver owns the image and must close it. */
        public void onCaptureSuccess(ImageProxy image) {
            image.close();
        }

        public void onError(ImageCaptureException exception) {
        }
    }
}
