/*
 * Gives callers direct, non-null references to the views of a consent form: a submit button, a
 * relative root layout, four text views and one text input. A subclass finds the views and passes
 * them to the protected constructor, which stores each one in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.ui.customview.ShadowButton;

public abstract class ConsentBinding extends ViewDataBinding {
  @NonNull
  public final ShadowButton submitButton;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatTextView operationText;

  @NonNull
  public final EditText resultInput;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * After the first three arguments go to ViewDataBinding, the views are assigned to fields in
   * parameter order, so a subclass must supply them in exactly this order.
   */
  protected ConsentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowButton submitButton, RelativeLayout rootLayout, AppCompatTextView errorText,
      AppCompatTextView messageText, AppCompatTextView operationText, EditText resultInput,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.rootLayout = rootLayout;
    this.errorText = errorText;
    this.messageText = messageText;
    this.operationText = operationText;
    this.resultInput = resultInput;
    this.titleText = titleText;
  }
}
