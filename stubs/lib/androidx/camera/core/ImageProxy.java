// Stand-in for CameraX's androidx.camera.core.ImageProxy (CameraX is not served by any registry):
// the members the app calls. Frames and captures come from StandInCameraDevice.
package androidx.camera.core;

import java.nio.ByteBuffer;

public interface ImageProxy extends AutoCloseable {

    @Override
    void close();

    /** ImageFormat.YUV_420_888 for analysis frames, ImageFormat.JPEG for captures. */
    int getFormat();

    int getWidth();

    int getHeight();

    PlaneProxy[] getPlanes();

    ImageInfo getImageInfo();

    interface PlaneProxy {
        ByteBuffer getBuffer();

        int getRowStride();

        int getPixelStride();
    }
}
