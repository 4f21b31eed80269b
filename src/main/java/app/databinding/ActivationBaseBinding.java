/*
 * Abstract holder for six public final view references: a continue button, a resend text view, a
 * plain view, an icon row and two text views. A concrete subclass maps the layout and passes the
 * views to the constructor, which stores each one once.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.ui.customview.ShadowProgressButton;

public abstract class ActivationBaseBinding extends ViewDataBinding {

    // region public fields
    public final ShadowProgressButton continueButton;
    public final AppCompatTextView resendEmailButton;
    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    public final View dummyView;
    public final LinearLayoutCompat iconsLayout;
    public final AppCompatTextView infoText;
    public final AppCompatTextView titleText;
    // endregion

    // region protected constructors
    protected ActivationBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                    ShadowProgressButton continueButton, AppCompatTextView resendEmailButton,
                                    View dummyView, LinearLayoutCompat iconsLayout, AppCompatTextView infoText,
                                    AppCompatTextView titleText) {
        // Must run first; ViewDataBinding keeps the component and root and uses localFieldCount
        // for its observed-field tracking.
        super(bindingComponent, root, localFieldCount);
        this.continueButton = continueButton;
        this.resendEmailButton = resendEmailButton;
        this.dummyView = dummyView;
        this.iconsLayout = iconsLayout;
        this.infoText = infoText;
        this.titleText = titleText;
    }
    // endregion
}
