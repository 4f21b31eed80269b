/*
 * Exposes the input dialog's submit button, text input, container and message text as final
 * fields. A subclass sets them once through the protected constructor, after ViewDataBinding has
 * received the binding component, root and local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.ui.customview.ShadowButton;
import com.obvira.smartsketcher.ui.customview.TextInputView;

public abstract class InputDialogBinding extends ViewDataBinding {

	public final ShadowButton submitButton;
	public final TextInputView inputView;
	public final LinearLayout container;
	public final AppCompatTextView messageText;

	protected InputDialogBinding(Object bindingComponent, View root, int localFieldCount
			, ShadowButton submitButton
			, TextInputView inputView
			, LinearLayout container
			, AppCompatTextView messageText

	) {
		super(bindingComponent, root, localFieldCount);
		this.submitButton = submitButton;
		this.inputView = inputView;
		this.container = container;
		this.messageText = messageText;
	}
}
