/*
 * Holds public final references to a ShadowButton, three TextInputView fields, a LinearLayout
 * container and a title text view. A subclass finds these views and passes them to the protected
 * constructor. The three inputs share a type, so their order decides which field each view lands
 * in, and a null argument is kept as a null field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.ui.customview.ShadowButton;
import com.obvira.smartsketcher.ui.customview.TextInputView;

public abstract class InputFormBinding extends ViewDataBinding {

  public final ShadowButton actionButton;

  public final TextInputView firstInput;

  public final TextInputView secondInput;

  public final TextInputView thirdInput;

  public final LinearLayout container;

  public final AppCompatTextView titleText;

  protected InputFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowButton actionButton, TextInputView firstInput, TextInputView secondInput,
      TextInputView thirdInput, LinearLayout container, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.container = container;
    this.titleText = titleText;
  }
}
