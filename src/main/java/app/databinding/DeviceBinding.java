/*
 * Exposes the three views of a device layout, a constraint root, an image and a title text, as
 * non-null final fields. The protected constructor sets them once, in parameter order, from views
 * a subclass supplies.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DeviceBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView deviceImage;

  @NonNull
  public final AppCompatTextView appTitle;

  protected DeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootView, AppCompatImageView deviceImage, AppCompatTextView appTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.deviceImage = deviceImage;
    this.appTitle = appTitle;
  }
}
