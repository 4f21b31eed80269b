/*
 * Exposes the title text view of one layout as the public final field noPremiumTitleText, stored
 * by the protected constructor from a view the subclass supplies.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class NoPremiumContentBinding extends ViewDataBinding {
  public final AppCompatTextView noPremiumTitleText;

  protected NoPremiumContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView noPremiumTitleText) {
    super((Object) _bindingComponent, _root, _localFieldCount);
    this.noPremiumTitleText = noPremiumTitleText;
  }
}
