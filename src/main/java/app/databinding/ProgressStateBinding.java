/*
 * Exposes the views of a progress-state layout as non-null final fields: an action button, three
 * guidelines, an icon, a ProgressBar, and a title and message text. Nothing is computed; a
 * subclass finds the views and hands them to the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.ui.customview.ShadowButton;

public abstract class ProgressStateBinding extends ViewDataBinding {
  @NonNull
  public final ShadowButton actionButton;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline middleGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView messageText;

  /**
   * ViewDataBinding receives the binding component, root and observed-field count first. The eight
   * views are then stored in parameter order, so a subclass must match this order exactly.
   */
  protected ProgressStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowButton actionButton, Guideline startGuideline, Guideline middleGuideline,
      Guideline endGuideline, AppCompatImageView iconImage, ProgressBar progressBar,
      AppCompatTextView titleText, AppCompatTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.startGuideline = startGuideline;
    this.middleGuideline = middleGuideline;
    this.endGuideline = endGuideline;
    this.iconImage = iconImage;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.messageText = messageText;
  }
}
