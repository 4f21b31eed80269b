/*
 * Holds typed references to a background image, a RippleBubbleView, and title and message text
 * views of one layout. A subclass supplies the located views, and the protected constructor stores
 * each as a public final field.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.ui.customview.RippleBubbleView;

public abstract class ProjectorFoundBinding extends ViewDataBinding {
  public final AppCompatImageView projectorBackgroundImage;

  public final RippleBubbleView bleScanBubble;

  public final AppCompatTextView messageText;

  public final AppCompatTextView titleText;

  /**
   * Arguments are stored in declaration order without checks.
   */
  protected ProjectorFoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView projectorBackgroundImage, RippleBubbleView bleScanBubble,
      AppCompatTextView messageText, AppCompatTextView titleText) {
    super((Object) _bindingComponent, _root, _localFieldCount);
    this.projectorBackgroundImage = projectorBackgroundImage;
    this.bleScanBubble = bleScanBubble;
    this.messageText = messageText;
    this.titleText = titleText;
  }
}
