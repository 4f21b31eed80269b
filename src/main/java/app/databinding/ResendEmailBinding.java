/*
 * Exposes a layout's negative and positive ShadowButtons and its message text as non-null final
 * fields. The protected constructor assigns them once, in parameter order, from views a subclass
 * supplies.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.ui.customview.ShadowButton;

public abstract class ResendEmailBinding extends ViewDataBinding {
  @NonNull
  public final ShadowButton negativeButton;

  @NonNull
  public final ShadowButton positiveButton;

  @NonNull
  public final AppCompatTextView messageText;

  protected ResendEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowButton negativeButton, ShadowButton positiveButton, AppCompatTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.messageText = messageText;
  }
}
