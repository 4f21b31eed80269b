/*
 * Exposes the icon, close button, ripple-bubble view and label of a small bubble layout as public
 * final fields that a subclass fills once through the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.ui.customview.RippleBubbleView;

public abstract class RippleBubbleBinding extends ViewDataBinding {

    /**
     * Forwards the component, root and observable-field count to ViewDataBinding, then stores the
     * four views unchecked, so a null argument stays null.
     */
    protected RippleBubbleBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView iconImage, AppCompatImageButton closeButton, RippleBubbleView bubbleView, AppCompatTextView labelText) {
        super(bindingComponent, root, localFieldCount);

        this.iconImage = iconImage;
        this.closeButton = closeButton;
        this.bubbleView = bubbleView;
        this.labelText = labelText;
    }
    public final AppCompatImageView iconImage;
    public final AppCompatImageButton closeButton;
    public final RippleBubbleView bubbleView;
    public final AppCompatTextView labelText;
}
