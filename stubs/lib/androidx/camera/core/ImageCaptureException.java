// Stand-in for CameraX's androidx.camera.core.ImageCaptureException (CameraX is not served by any
// registry), with CameraX's error codes.
package androidx.camera.core;

public class ImageCaptureException extends Exception {

    public static final int ERROR_UNKNOWN = 0;
    public static final int ERROR_CAMERA_CLOSED = 3;

    private final int imageCaptureError;

    public ImageCaptureException(int imageCaptureError, String message, Throwable cause) {
        super(message, cause);
        this.imageCaptureError = imageCaptureError;
    }

    public int getImageCaptureError() {
        return imageCaptureError;
    }
}
