package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.ui.customview.ShadowButton;

/**
 * Holds a shadow button, a LinearLayout container, an icon and two text views in public final
 * fields. A subclass finds the views and supplies them to the constructor, which stores them once
 * so callers can reach each view directly.
 */
public abstract class ShadowButtonBinding extends ViewDataBinding {

    public final ShadowButton shadowButton;
    public final LinearLayout container;
    public final AppCompatImageView icon;
    public final AppCompatTextView titleText;
    public final AppCompatTextView messageText;

    /**
     * Arguments are assigned in the order given, so a subclass that swaps two views of the same
     * type would swap the fields; localFieldCount goes to ViewDataBinding for its observed-field
     * table.
     */
    protected ShadowButtonBinding(Object bindingComponent, View root, int localFieldCount
            , ShadowButton shadowButton, LinearLayout container, AppCompatImageView icon, AppCompatTextView titleText, AppCompatTextView messageText) {
        super(bindingComponent, root, localFieldCount);
        this.shadowButton = shadowButton;
        this.container = container;
        this.icon = icon;
        this.titleText = titleText;
        this.messageText = messageText;
    }

}
