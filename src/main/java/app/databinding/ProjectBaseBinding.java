/*
 * Holds the album, camera and close buttons, a camera image view and a container view for the
 * project layout's binding. The constructor forwards the component, root and field count to
 * ViewDataBinding, then stores each view in a public final field assigned only once.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ProjectBaseBinding extends ViewDataBinding {


    protected ProjectBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageButton albumButton
        , AppCompatImageButton cameraButton
        , AppCompatImageButton closeButton
        , AppCompatImageView cameraImage
        , View containerView
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.albumButton = albumButton;
        this.cameraButton = cameraButton;
        this.closeButton = closeButton;
        this.cameraImage = cameraImage;
        this.containerView = containerView;
    }
    public final AppCompatImageButton albumButton;
    public final AppCompatImageButton cameraButton;
    public final AppCompatImageButton closeButton;
    public final AppCompatImageView cameraImage;
    public final View containerView;

}
