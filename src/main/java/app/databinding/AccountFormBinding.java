/*
 * Holds direct references to the views of the account creation layout as public final fields, so
 * callers reach each widget without looking it up by id. A concrete subclass finds the views and
 * passes them to the protected constructor. That constructor first hands the binding component,
 * root and local field count to ViewDataBinding, then stores each view once. After that the
 * references never change.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.ui.customview.ShadowProgressButton;
import com.obvira.smartsketcher.ui.customview.TextInputView;

/** View binding for the account creation form. */
public abstract class AccountFormBinding extends ViewDataBinding {

    public final AppCompatTextView alreadyHaveAccountText;
    public final ShadowProgressButton nextButton;
    public final CheckBox offersEnrollCheckBox;
    public final TextInputView emailField;
    public final TextInputView emailConfirmField;
    public final TextInputView firstNameField;
    public final TextInputView lastNameField;
    public final TextInputView passwordField;
    public final TextInputView passwordConfirmField;
    public final LinearLayout formContainer;
    public final ScrollView scrollView;
    public final AppCompatTextView securityInfoText;

    /**
     * The arguments come in a fixed order that must match the subclass's call. Six of them share
     * the TextInputView type, so swapping two of those still compiles but silently wires each
     * field to the wrong widget.
     */
    protected AccountFormBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatTextView alreadyHaveAccountText
            , ShadowProgressButton nextButton
            , CheckBox offersEnrollCheckBox
            , TextInputView emailField
            , TextInputView emailConfirmField
            , TextInputView firstNameField

            , TextInputView lastNameField
            , TextInputView passwordField
            , TextInputView passwordConfirmField
            , LinearLayout formContainer
            , ScrollView scrollView
            , AppCompatTextView securityInfoText

    ) {
        // Java requires this call to come first, and the base class needs the root view and the
        // local field count before any field here is set.
        super(bindingComponent, root, localFieldCount);
        this.alreadyHaveAccountText = alreadyHaveAccountText;
        this.nextButton = nextButton;
        this.offersEnrollCheckBox = offersEnrollCheckBox;
        this.emailField = emailField;
        this.emailConfirmField = emailConfirmField;
        this.firstNameField = firstNameField;
        this.lastNameField = lastNameField;
        this.passwordField = passwordField;
        this.passwordConfirmField = passwordConfirmField;
        this.formContainer = formContainer;
        this.scrollView = scrollView;
        this.securityInfoText = securityInfoText;
    }
}
