/*
 * Holds typed references to the welcome layout's text link, two ShadowButtons, language button,
 * logo image and FullScreenVideoView background. A subclass finds the views, and the protected
 * constructor stores each as a public final field.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.ui.customview.FullScreenVideoView;
import com.obvira.smartsketcher.ui.customview.ShadowButton;

public abstract class WelcomeBinding extends ViewDataBinding {
  public final AppCompatTextView alreadyHaveAccountText;

  public final ShadowButton dontHaveSsButton;

  public final ShadowButton haveSsButton;

  public final AppCompatButton languageButton;

  public final AppCompatImageView logoImage;

  public final FullScreenVideoView videoBackground;

  /**
   * Parameters follow field order, which differs from the subclass's slot order. A new view must
   * therefore be added at the same position in both this parameter list and the subclass's super
   * call.
   */
  protected WelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView alreadyHaveAccountText, ShadowButton dontHaveSsButton,
      ShadowButton haveSsButton, AppCompatButton languageButton, AppCompatImageView logoImage,
      FullScreenVideoView videoBackground) {
    super((Object) _bindingComponent, _root, _localFieldCount);
    this.alreadyHaveAccountText = alreadyHaveAccountText;
    this.dontHaveSsButton = dontHaveSsButton;
    this.haveSsButton = haveSsButton;
    this.languageButton = languageButton;
    this.logoImage = logoImage;
    this.videoBackground = videoBackground;
  }
}
