/*
 * Holds references to a preview image, a star image and their FrameLayout, which a subclass finds
 * and passes in once at construction.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class PreviewBaseBinding extends ViewDataBinding {

    public final AppCompatImageView previewImage;
    public final AppCompatImageView starImage;
    public final FrameLayout previewFrame;

    /**
     * The views are stored as given, in argument order; localFieldCount goes to ViewDataBinding to
     * size its table of observed fields.
     */
    protected PreviewBaseBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatImageView previewImage, AppCompatImageView starImage, FrameLayout previewFrame) {
        super(bindingComponent, root, localFieldCount);
        this.previewImage = previewImage;
        this.starImage = starImage;
        this.previewFrame = previewFrame;
    }

}
