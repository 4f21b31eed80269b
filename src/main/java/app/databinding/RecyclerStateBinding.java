/*
 * Exposes an action button, a FrameLayout container, a RecyclerView, and header and footer texts
 * as non-null final fields. The protected constructor passes the component, root and
 * observed-field count to ViewDataBinding, then assigns the five views in parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartsketcher.ui.customview.ShadowButton;

public abstract class RecyclerStateBinding extends ViewDataBinding {
  @NonNull
  public final ShadowButton actionButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final AppCompatTextView headerText;

  @NonNull
  public final AppCompatTextView footerText;

  /**
   * Each view argument is stored exactly as given; the constructor performs no checks.
   */
  protected RecyclerStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowButton actionButton, FrameLayout container, RecyclerView listView,
      AppCompatTextView headerText, AppCompatTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.container = container;
    this.listView = listView;
    this.headerText = headerText;
    this.footerText = footerText;
  }
}
