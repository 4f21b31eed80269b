// Stand-in for CameraX's androidx.camera.core.ImageAnalysis (CameraX is not served by any
// registry): only its Analyzer callback, which CameraController feeds with frames.
package androidx.camera.core;

public final class ImageAnalysis {

    private ImageAnalysis() {
    }

    public interface Analyzer {
        /** The analyzer must close the frame; no next frame is delivered before it does. */
        void analyze(ImageProxy image);
    }
}
