/*
 * Holds final references to a preview image and the shadow rectangle behind it, so subclasses can
 * pass in the views they have found and callers can read them directly.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.ui.customview.ShadowRectangleView;

public abstract class PreviewImageBinding extends ViewDataBinding {
    public final AppCompatImageView imageView;
    public final ShadowRectangleView previewView;

    protected PreviewImageBinding(Object bindingComponent, View view, int localFieldCount, AppCompatImageView imageView, ShadowRectangleView previewView) {
        super(bindingComponent, view, localFieldCount);
        this.imageView = imageView;
        this.previewView = previewView;
    }
}
