/*
 * Holds final references to a text input row: a right button, the edit field, a left icon, a
 * mandatory mark, the inner container, and display, error and title labels. The row is filled once
 * through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TextInputBinding extends ViewDataBinding {
    public final AppCompatButton rightButton;
    public final AppCompatEditText inputText;
    public final AppCompatImageView leftIcon;
    public final AppCompatTextView mandatoryMark;
    public final LinearLayout inputContainer;
    public final AppCompatTextView displayText;
    public final AppCompatTextView errorText;
    public final AppCompatTextView inputTitle;

    /**
     * The constructor stores each view as given, with localFieldCount passed to ViewDataBinding.
     * mandatoryMark is typed as AppCompatTextView, so a subclass must supply a view of that type.
     */
    protected TextInputBinding(Object bindingComponent, View view, int localFieldCount, AppCompatButton rightButton, AppCompatEditText inputText, AppCompatImageView leftIcon, AppCompatTextView mandatoryMark, LinearLayout inputContainer, AppCompatTextView displayText, AppCompatTextView errorText, AppCompatTextView inputTitle) {
        super(bindingComponent, view, localFieldCount);
        this.rightButton = rightButton;
        this.inputText = inputText;
        this.leftIcon = leftIcon;
        this.mandatoryMark = mandatoryMark;
        this.inputContainer = inputContainer;
        this.displayText = displayText;
        this.errorText = errorText;
        this.inputTitle = inputTitle;
    }
}
