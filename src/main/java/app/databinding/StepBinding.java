/*
 * Exposes the views of a step item as non-null final fields: a FrameLayout root, an image, a text,
 * a border view and a background frame. The protected constructor stores them once, in parameter
 * order, after passing the first three arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class StepBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView stepImage;

  @NonNull
  public final AppCompatTextView stepText;

  @NonNull
  public final View borderView;

  @NonNull
  public final FrameLayout backgroundView;

  protected StepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootView, AppCompatImageView stepImage, AppCompatTextView stepText,
      View borderView, FrameLayout backgroundView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.stepImage = stepImage;
    this.stepText = stepText;
    this.borderView = borderView;
    this.backgroundView = backgroundView;
  }
}
