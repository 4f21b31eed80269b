/*
 * Holds the avatar layout's views as public final fields. Subclasses hand in views that are
 * already mapped, and callers reach the fields directly; the class has no binding logic of its
 * own.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.ui.customview.MaskingViewLayout;

public abstract class AvatarBaseBinding extends ViewDataBinding {

    /**
     * Passes the binding component, root and observable-field count to ViewDataBinding, then
     * stores each view as given. A null argument is stored as null, with no check.
     */
    protected AvatarBaseBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView avatarImage, AppCompatImageView avatarShadowImage, MaskingViewLayout bgMaskLayout, MaskingViewLayout bgShadowMaskLayout, View avatarBg, View avatarShadowBg, View selectionFade) {
        super(bindingComponent, root, localFieldCount);

        this.avatarImage = avatarImage;
        this.avatarShadowImage = avatarShadowImage;
        this.bgMaskLayout = bgMaskLayout;
        this.bgShadowMaskLayout = bgShadowMaskLayout;
        this.avatarBg = avatarBg;
        this.avatarShadowBg = avatarShadowBg;
        this.selectionFade = selectionFade;
    }
    public final AppCompatImageView avatarImage;
    public final AppCompatImageView avatarShadowImage;
    public final MaskingViewLayout bgMaskLayout;
    public final MaskingViewLayout bgShadowMaskLayout;
    public final View avatarBg;
    public final View avatarShadowBg;
    public final View selectionFade;
}
