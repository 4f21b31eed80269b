/*
 * Keeps references to the profile header's views for direct access. The protected constructor
 * hands the first three arguments to ViewDataBinding and stores each view that follows in its
 * final field.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.ui.customview.AvatarView;

/**
 * View handles for the current-profile view: the avatar, its guidelines, the nickname and the
 * avatar's centre anchor.
 */
public abstract class AvatarHeaderBinding extends ViewDataBinding {
    public final AvatarView avAvatar;
    public final Guideline glBottom;
    public final Guideline glMiddle1;
    public final AppCompatTextView tvName;
    public final View vAvatarCenter;

    /**
     * Views come in field order: avatar, the two guidelines, name, then the centre anchor.
     */
    protected AvatarHeaderBinding(Object bindingComponent, View root, int localFieldCount, AvatarView avAvatar, Guideline glBottom, Guideline glMiddle1, AppCompatTextView tvName, View vAvatarCenter) {
        super(bindingComponent, root, localFieldCount);
        this.avAvatar = avAvatar;
        this.glBottom = glBottom;
        this.glMiddle1 = glMiddle1;
        this.tvName = tvName;
        this.vAvatarCenter = vAvatarCenter;
    }
}
