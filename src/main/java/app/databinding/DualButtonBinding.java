/*
 * Holds direct references to two ShadowButton views and a text view, which a subclass supplies
 * through the protected constructor. The two buttons share a type, so the left and right arguments
 * must not be swapped; each is stored unchanged in a final field.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.ui.customview.ShadowButton;

public abstract class DualButtonBinding extends ViewDataBinding {

  public final ShadowButton leftButton;

  public final ShadowButton rightButton;

  public final AppCompatTextView messageText;

  protected DualButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowButton leftButton, ShadowButton rightButton, AppCompatTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.messageText = messageText;
  }
}
