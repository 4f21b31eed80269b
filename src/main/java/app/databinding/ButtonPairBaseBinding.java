/*
 * Abstract holder for three public final view references: two buttons of different types and a
 * text view. A concrete subclass supplies the mapped views through the constructor, which stores
 * each one once.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.ui.customview.ShadowButton;

public abstract class ButtonPairBaseBinding extends ViewDataBinding {

    // region public fields
    public final AppCompatButton primaryButton;
    public final ShadowButton secondaryButton;
    public final AppCompatTextView labelText;
    // endregion

    // region protected constructors
    protected ButtonPairBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                    AppCompatButton primaryButton, ShadowButton secondaryButton,
                                    AppCompatTextView labelText) {
        // Must run first; ViewDataBinding keeps the component and root and uses localFieldCount
        // for its observed-field tracking.
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.labelText = labelText;
    }
    // endregion
}
