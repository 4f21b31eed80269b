/*
 * Holds final references to a form's close and submit buttons, its name and email inputs, its
 * container and its title. A subclass hands the views it has found to the single constructor, and
 * callers read them afterward as public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.ui.customview.ShadowButton;
import com.obvira.smartsketcher.ui.customview.TextInputView;

public abstract class InputFormBinding2 extends ViewDataBinding {
    public final AppCompatImageButton closeButton;
    public final ShadowButton submitButton;
    public final TextInputView nameInput;
    public final TextInputView emailInput;
    public final FrameLayout formLayout;
    public final AppCompatTextView titleView;

    /**
     * Each view is stored exactly as passed, including null. localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    protected InputFormBinding2(Object bindingComponent, View view, int localFieldCount, AppCompatImageButton closeButton, ShadowButton submitButton, TextInputView nameInput, TextInputView emailInput, FrameLayout formLayout, AppCompatTextView titleView) {
        super(bindingComponent, view, localFieldCount);
        this.closeButton = closeButton;
        this.submitButton = submitButton;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.formLayout = formLayout;
        this.titleView = titleView;
    }
}
