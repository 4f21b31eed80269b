/*
 * Holds typed references to the root ConstraintLayout, a status image, and title and message text
 * views of one layout. A subclass locates them and passes them in, and the constructor stores each
 * as a public final field.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ErrorMessageBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final AppCompatImageView statusImage;

  public final AppCompatTextView titleText;

  public final AppCompatTextView messageText;

  protected ErrorMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatImageView statusImage, AppCompatTextView titleText,
      AppCompatTextView messageText) {
    super((Object) _bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.statusImage = statusImage;
    this.titleText = titleText;
    this.messageText = messageText;
  }
}
