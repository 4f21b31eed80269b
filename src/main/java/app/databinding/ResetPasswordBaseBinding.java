/*
 * Holds the reset button, two password inputs, a scroll container and an info text view for a
 * reset-password binding. A subclass locates the views; the constructor passes the component, root
 * and field count to ViewDataBinding, then stores each view in a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.ui.customview.ShadowButton;
import com.obvira.smartsketcher.ui.customview.TextInputView;

public abstract class ResetPasswordBaseBinding extends ViewDataBinding {


    protected ResetPasswordBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShadowButton resetButton
        , TextInputView newPasswordInput
        , TextInputView newPasswordCheckInput
        , ScrollView scrollContainer
        , AppCompatTextView infoText
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.resetButton = resetButton;
        this.newPasswordInput = newPasswordInput;
        this.newPasswordCheckInput = newPasswordCheckInput;
        // The scroll container can be the layout root, as ResetPasswordBinding passes slot 0 here.
        this.scrollContainer = scrollContainer;
        this.infoText = infoText;
    }
    public final ShadowButton resetButton;
    public final TextInputView newPasswordInput;
    public final TextInputView newPasswordCheckInput;
    public final ScrollView scrollContainer;
    public final AppCompatTextView infoText;

}
