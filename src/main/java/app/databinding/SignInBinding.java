/*
 * Holds typed references to the sign-in layout's button, two text links, email and password
 * inputs, and its ScrollView root. A subclass locates the views, and the protected constructor
 * stores each as a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.ui.customview.ShadowProgressButton;
import com.obvira.smartsketcher.ui.customview.TextInputView;

public abstract class SignInBinding extends ViewDataBinding {
  public final ShadowProgressButton signInButton;

  public final AppCompatTextView forgotPasswordButton;

  public final AppCompatTextView noAccountButton;

  public final TextInputView emailInput;

  public final TextInputView passwordInput;

  /**
   * Also the layout's root view; the subclass takes it from slot 0 of its mapped array.
   */
  public final ScrollView scrollView;

  protected SignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowProgressButton signInButton, AppCompatTextView forgotPasswordButton,
      AppCompatTextView noAccountButton, TextInputView emailInput, TextInputView passwordInput,
      ScrollView scrollView) {
    super((Object) _bindingComponent, _root, _localFieldCount);
    this.signInButton = signInButton;
    this.forgotPasswordButton = forgotPasswordButton;
    this.noAccountButton = noAccountButton;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.scrollView = scrollView;
  }
}
