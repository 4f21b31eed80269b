/*
 * Keeps public final references to a ShadowButton, an email TextInputView, a ScrollView and two
 * text views, so callers reach them without id lookups. A subclass resolves the views and hands
 * them to the protected constructor. That constructor passes the binding component, root and
 * observable-field count to ViewDataBinding and stores the rest as given.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.ui.customview.ShadowButton;
import com.obvira.smartsketcher.ui.customview.TextInputView;

public abstract class ForgotPassBinding extends ViewDataBinding {

  public final ShadowButton sendEmailButton;

  public final AppCompatTextView infoText;

  public final TextInputView emailInput;

  public final ScrollView scrollView;

  public final AppCompatTextView noAccountText;

  protected ForgotPassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowButton sendEmailButton, AppCompatTextView infoText,
      TextInputView emailInput, ScrollView scrollView, AppCompatTextView noAccountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sendEmailButton = sendEmailButton;
    this.infoText = infoText;
    this.emailInput = emailInput;
    this.scrollView = scrollView;
    this.noAccountText = noAccountText;
  }
}
