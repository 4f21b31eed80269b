/*
 * Holds an add image, an avatar view, an edit image and a sub text view that a subclass locates
 * and passes in. Each is stored in a public final field assigned only in the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.ui.customview.AvatarView;

public abstract class ProfileBaseBinding extends ViewDataBinding {

    public final AppCompatImageView addImage;
    public final AvatarView avatarView;
    public final AppCompatImageView editImage;
    public final AppCompatTextView subText;

    /**
     * Arguments are stored in the order given; localFieldCount is forwarded to ViewDataBinding for
     * its observed-field table.
     */
    protected ProfileBaseBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatImageView addImage, AvatarView avatarView, AppCompatImageView editImage, AppCompatTextView subText) {
        super(bindingComponent, root, localFieldCount);
        this.addImage = addImage;
        this.avatarView = avatarView;
        this.editImage = editImage;
        this.subText = subText;
    }

}
