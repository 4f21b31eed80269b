/*
 * Holds direct references to the views of the avatar choice layout, so screens can use them
 * without lookups. The only constructor is protected: a subclass passes the ViewDataBinding
 * arguments first, then every view in a fixed order, and each is stored once in the final field of
 * the same name.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.ui.customview.AvatarView;
import com.obvira.smartsketcher.ui.customview.ShadowProgressButton;

/**
 * View handles for the avatar choice layout (portrait and landscape): avatar_1..avatar_7, the
 * create button, the guidelines and the title.
 */
public abstract class AvatarGridBinding extends ViewDataBinding {
    public final AvatarView avAvatar1;
    public final AvatarView avAvatar2;
    public final AvatarView avAvatar3;
    public final AvatarView avAvatar4;
    public final AvatarView avAvatar5;
    public final AvatarView avAvatar6;
    public final AvatarView avAvatar7;
    public final ShadowProgressButton spbAction;
    public final Guideline glAvBottom1;
    public final Guideline glAvBottom2;
    public final Guideline glAvTop1;
    public final Guideline glAvTop2;
    public final Guideline glAvTop3;
    public final Guideline glBottom;
    public final Guideline glBottomCenter;
    public final Guideline glMiddle1;
    public final AppCompatTextView tvTitle;

    /**
     * Views must arrive in field order: the seven avatars, the action button, the eight
     * guidelines, then the title; swapping two of the same type still compiles but binds the wrong
     * view.
     */
    protected AvatarGridBinding(Object bindingComponent, View root, int localFieldCount, AvatarView avAvatar1, AvatarView avAvatar2, AvatarView avAvatar3, AvatarView avAvatar4, AvatarView avAvatar5, AvatarView avAvatar6, AvatarView avAvatar7, ShadowProgressButton spbAction, Guideline glAvBottom1, Guideline glAvBottom2, Guideline glAvTop1, Guideline glAvTop2, Guideline glAvTop3, Guideline glBottom, Guideline glBottomCenter, Guideline glMiddle1, AppCompatTextView tvTitle) {
        // localFieldCount goes to ViewDataBinding, which uses it to size its slots for observed
        // fields.
        super(bindingComponent, root, localFieldCount);
        this.avAvatar1 = avAvatar1;
        this.avAvatar2 = avAvatar2;
        this.avAvatar3 = avAvatar3;
        this.avAvatar4 = avAvatar4;
        this.avAvatar5 = avAvatar5;
        this.avAvatar6 = avAvatar6;
        this.avAvatar7 = avAvatar7;
        this.spbAction = spbAction;
        this.glAvBottom1 = glAvBottom1;
        this.glAvBottom2 = glAvBottom2;
        this.glAvTop1 = glAvTop1;
        this.glAvTop2 = glAvTop2;
        this.glAvTop3 = glAvTop3;
        this.glBottom = glBottom;
        this.glBottomCenter = glBottomCenter;
        this.glMiddle1 = glMiddle1;
        this.tvTitle = tvTitle;
    }
}
