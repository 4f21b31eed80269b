/*
 * Exposes the number picker layout's done button, StyleableNumberPicker and label text as final
 * fields. A subclass sets them once through the protected constructor, after ViewDataBinding has
 * received the binding component, root and local field count.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.ui.customview.ShadowButton;
import com.obvira.smartsketcher.ui.customview.StyleableNumberPicker;

public abstract class NumberPickerBinding extends ViewDataBinding {

	public final ShadowButton doneButton;
	public final StyleableNumberPicker numberPicker;
	public final AppCompatTextView labelText;

	protected NumberPickerBinding(Object bindingComponent, View root, int localFieldCount
			, ShadowButton doneButton
			, StyleableNumberPicker numberPicker
			, AppCompatTextView labelText

	) {
		super(bindingComponent, root, localFieldCount);
		this.doneButton = doneButton;
		this.numberPicker = numberPicker;
		this.labelText = labelText;
	}
}
