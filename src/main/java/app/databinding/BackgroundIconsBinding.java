/*
 * Holds typed references to five image views of one layout. The protected constructor stores them
 * as public final fields from views its subclass has already located.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class BackgroundIconsBinding extends ViewDataBinding {
  public final AppCompatImageView backgroundImage;

  public final AppCompatImageView backgroundShadowImage;

  public final AppCompatImageView checkImage;

  public final AppCompatImageView iconImage;

  public final AppCompatImageView innerShadowImage;

  /**
   * The views arrive in the same order as the fields and are stored without checks, so a null
   * argument leaves that field null.
   */
  protected BackgroundIconsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backgroundImage, AppCompatImageView backgroundShadowImage,
      AppCompatImageView checkImage, AppCompatImageView iconImage,
      AppCompatImageView innerShadowImage) {
    super((Object) _bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.backgroundShadowImage = backgroundShadowImage;
    this.checkImage = checkImage;
    this.iconImage = iconImage;
    this.innerShadowImage = innerShadowImage;
  }
}
