/*
 * Declares the views of a code-verification screen as public final fields, each set once from the
 * constructor: the code input, verify button, resend text, info text and root scroll view.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.ui.customview.ShadowButton;
import com.obvira.smartsketcher.ui.customview.TextInputView;

public abstract class VerifyCodeBaseBinding extends ViewDataBinding {

    /**
     * Stores each argument as passed. In VerifyCodeBinding, rootScrollView receives the root view,
     * and that class later clears the root's tag through this field.
     */
    protected VerifyCodeBaseBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView resendCodeText, ShadowButton verifyButton, TextInputView codeInput, ScrollView rootScrollView, AppCompatTextView passCodeInfo) {
        super(bindingComponent, root, localFieldCount);

        this.resendCodeText = resendCodeText;
        this.verifyButton = verifyButton;
        this.codeInput = codeInput;
        this.rootScrollView = rootScrollView;
        this.passCodeInfo = passCodeInfo;
    }
    public final AppCompatTextView resendCodeText;
    public final ShadowButton verifyButton;
    public final TextInputView codeInput;
    public final ScrollView rootScrollView;
    public final AppCompatTextView passCodeInfo;
}
