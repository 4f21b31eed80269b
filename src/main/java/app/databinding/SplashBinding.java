/*
 * Exposes the views of a splash layout as non-null final fields: two guidelines, three images, a
 * ParallaxView and a product text. A subclass finds the views and passes them to the protected
 * constructor, which assigns them once in parameter order.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.ui.customview.ParallaxView;

public abstract class SplashBinding extends ViewDataBinding {
  @NonNull
  public final Guideline midHorizontalGuide;

  @NonNull
  public final Guideline midVerticalGuide;

  @NonNull
  public final AppCompatImageView brandLogo;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final AppCompatImageView projectorImage;

  @NonNull
  public final ParallaxView parallaxView;

  @NonNull
  public final AppCompatTextView productText;

  /**
   * The two Guideline parameters come first and the three image views next. Each group shares one
   * type, so passing them in the wrong order would not fail any cast.
   */
  protected SplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline midHorizontalGuide, Guideline midVerticalGuide, AppCompatImageView brandLogo,
      AppCompatImageView logoImage, AppCompatImageView projectorImage, ParallaxView parallaxView,
      AppCompatTextView productText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.midHorizontalGuide = midHorizontalGuide;
    this.midVerticalGuide = midVerticalGuide;
    this.brandLogo = brandLogo;
    this.logoImage = logoImage;
    this.projectorImage = projectorImage;
    this.parallaxView = parallaxView;
    this.productText = productText;
  }
}
