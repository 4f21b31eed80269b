/*
 * Abstract holder for nine public final references: eight views and one nested
 * PermissionRationaleBinding. A subclass supplies them through the constructor, which stores each
 * one once, so nested layout work goes through includedBinding rather than through a view.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.ui.customview.RippleBubbleView;
import com.obvira.smartsketcher.ui.customview.ShadowButton;

public abstract class PanelBaseBinding extends ViewDataBinding {

    // region public fields
    public final AppCompatTextView titleText;
    public final AppCompatButton actionButton;
    public final ShadowButton shadowButton;
    public final AppCompatImageButton closeButton;
    public final AppCompatImageView iconImage;
    public final RippleBubbleView rippleView;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView detailText;
    /**
     * A nested binding rather than a view; its pending work is separate from that of the views
     * here.
     */
    public final PermissionRationaleBinding includedBinding;
    // endregion

    // region protected constructors
    protected PanelBaseBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView titleText,
                               AppCompatButton actionButton, ShadowButton shadowButton, AppCompatImageButton closeButton,
                               AppCompatImageView iconImage, RippleBubbleView rippleView, AppCompatTextView subtitleText,
                               AppCompatTextView detailText, PermissionRationaleBinding includedBinding) {
        // Must run first; ViewDataBinding keeps the component and root and uses localFieldCount
        // for its observed-field tracking.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.shadowButton = shadowButton;
        this.closeButton = closeButton;
        this.iconImage = iconImage;
        this.rippleView = rippleView;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.includedBinding = includedBinding;
    }
    // endregion
}
