/*
 * Exposes the consent dialog's message text and its three buttons as final fields, so code can
 * reach them without view lookups. A subclass supplies the views through the protected constructor
 * in field order.
 */
package app.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import com.obvira.smartsketcher.ui.customview.ShadowButton;

/**
 * View handles for the analytics consent dialog: the message, agree, disagree and close.
 */
public abstract class ConsentDialogBinding extends ViewDataBinding {
    public final AppCompatTextView tvConsentDialogMessage;
    public final ShadowButton btnConsentDialogAgree;
    public final ShadowButton btnConsentDialogDisagree;
    public final AppCompatImageButton ibConsentDialogClose;

    /**
     * The two ShadowButton arguments are agree then disagree; swapping them still compiles and
     * reverses the buttons.
     */
    protected ConsentDialogBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView tvConsentDialogMessage, ShadowButton btnConsentDialogAgree, ShadowButton btnConsentDialogDisagree, AppCompatImageButton ibConsentDialogClose) {
        super(bindingComponent, root, localFieldCount);
        this.tvConsentDialogMessage = tvConsentDialogMessage;
        this.btnConsentDialogAgree = btnConsentDialogAgree;
        this.btnConsentDialogDisagree = btnConsentDialogDisagree;
        this.ibConsentDialogClose = ibConsentDialogClose;
    }
}
