// Stand-in for CameraX's androidx.camera.core.ImageInfo (CameraX is not served by any registry):
// the member the app calls.
package androidx.camera.core;

public interface ImageInfo {

    /** Clockwise degrees that turn the frame upright on the display. */
    int getRotationDegrees();
}
