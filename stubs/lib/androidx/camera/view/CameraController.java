// Stand-in for CameraX's androidx.camera.view.CameraController (CameraX is not served by any
// registry): the members the app calls. The camera is StandInCameraDevice: while the controller
// runs (see LifecycleCameraController), its PreviewView shows the device's picture (mirrored for
// the front lens, as CameraX's preview is), the analyzer gets a frame of it every
// FRAME_INTERVAL_MS on the main looper once it has closed the previous one, and takePicture hands
// over the picture as a JPEG capture.
package androidx.camera.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.StandInCameraDevice;

import java.util.concurrent.Executor;

public abstract class CameraController {

    static final long FRAME_INTERVAL_MS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frameTick = this::deliverFrame;

    private CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
    private int flashMode = ImageCapture.FLASH_MODE_OFF;
    private Executor analyzerExecutor;
    private ImageAnalysis.Analyzer analyzer;
    private PreviewView previewView;
    private boolean running;
    private volatile boolean frameOpen;

    CameraController(Context context) {
    }

    public void setCameraSelector(CameraSelector cameraSelector) {
        this.cameraSelector = cameraSelector;
        showPreview();
    }

    public CameraSelector getCameraSelector() {
        return cameraSelector;
    }

    /** The stand-in device has a back and a front lens. */
    public boolean hasCamera(CameraSelector cameraSelector) {
        return true;
    }

    public void setImageAnalysisAnalyzer(Executor executor, ImageAnalysis.Analyzer analyzer) {
        this.analyzerExecutor = executor;
        this.analyzer = analyzer;
        scheduleFrame(0);
    }

    public void clearImageAnalysisAnalyzer() {
        this.analyzer = null;
    }

    public void setImageCaptureFlashMode(int flashMode) {
        this.flashMode = flashMode;
    }

    public int getImageCaptureFlashMode() {
        return flashMode;
    }

    public void takePicture(Executor executor, ImageCapture.OnImageCapturedCallback callback) {
        final boolean open = running;
        executor.execute(() -> {
            if (open) {
                callback.onCaptureSuccess(StandInCameraDevice.capture());
            } else {
                callback.onError(new ImageCaptureException(ImageCaptureException.ERROR_CAMERA_CLOSED, "Camera is closed.", null));
            }
        });
    }

    void attachPreviewView(PreviewView view) {
        previewView = view;
        showPreview();
    }

    void start() {
        running = true;
        showPreview();
        scheduleFrame(0);
    }

    void stop() {
        running = false;
        handler.removeCallbacks(frameTick);
        showPreview();
    }

    private void showPreview() {
        if (previewView != null) {
            previewView.show(running ? StandInCameraDevice.getPicture() : null,
                    cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA);
        }
    }

    private void scheduleFrame(long delayMs) {
        handler.removeCallbacks(frameTick);
        if (running && analyzer != null) {
            handler.postDelayed(frameTick, delayMs);
        }
    }

    private void deliverFrame() {
        final ImageAnalysis.Analyzer target = analyzer;
        if (running && target != null && !frameOpen) {
            frameOpen = true;
            final ImageProxy frame = StandInCameraDevice.frame(() -> frameOpen = false);
            analyzerExecutor.execute(() -> target.analyze(frame));
        }
        scheduleFrame(FRAME_INTERVAL_MS);
    }
}
