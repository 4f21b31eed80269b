// Stand-in for CameraX's androidx.camera.view.PreviewView (CameraX is not served by any registry):
// a frame layout that shows what its CameraController's device (StandInCameraDevice) sees, in an
// image view filling it (centre-crop, CameraX's default FILL_CENTER).
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class PreviewView extends FrameLayout {

    private final ImageView surface;
    private CameraController controller;

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surface = new ImageView(context);
        surface.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setController(CameraController cameraController) {
        if (controller != null) {
            controller.attachPreviewView(null);
        }
        controller = cameraController;
        if (controller != null) {
            controller.attachPreviewView(this);
        }
    }

    public CameraController getController() {
        return controller;
    }

    /** Null while the camera is not running. */
    void show(Bitmap picture, boolean mirrored) {
        surface.setImageBitmap(picture);
        surface.setScaleX(mirrored ? -1f : 1f);
    }
}
