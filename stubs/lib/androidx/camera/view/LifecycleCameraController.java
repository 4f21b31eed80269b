// Stand-in for CameraX's androidx.camera.view.LifecycleCameraController (CameraX is not served by
// any registry): the camera (StandInCameraDevice) runs while the bound owner is started.
package androidx.camera.view;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Starts the camera on the owner's ON_START, stops on ON_STOP, unbinds on ON_DESTROY; rebinding
 * first drops the previous owner.
 */
public final class LifecycleCameraController extends CameraController {

    private LifecycleOwner owner;

    private final LifecycleEventObserver observer = (source, event) -> {
        if (event == Lifecycle.Event.ON_START) {
            start();
        } else if (event == Lifecycle.Event.ON_STOP) {
            stop();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            unbind();
        }
    };

    public LifecycleCameraController(Context context) {
        super(context);
    }

    public void bindToLifecycle(LifecycleOwner lifecycleOwner) {
        unbind();
        owner = lifecycleOwner;
        owner.getLifecycle().addObserver(observer);
    }

    public void unbind() {
        if (owner != null) {
            owner.getLifecycle().removeObserver(observer);
            owner = null;
        }
        stop();
    }
}
