/*
 * Exposes the three views of a profiles layout, a start button, a RecyclerView list and a title
 * text, as non-null final fields. The protected constructor assigns them once, in parameter order.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartsketcher.ui.customview.ShadowButton;

public abstract class ProfilesBinding extends ViewDataBinding {
  @NonNull
  public final ShadowButton startButton;

  @NonNull
  public final RecyclerView profilesList;

  @NonNull
  public final AppCompatTextView titleText;

  protected ProfilesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowButton startButton, RecyclerView profilesList, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.startButton = startButton;
    this.profilesList = profilesList;
    this.titleText = titleText;
  }
}
