/*
 * Abstract holder for eight public final view references describing a two-sided toggle. The toggle
 * has a thumb inside a container and, for each of two groups, a layout with an icon and a text. A
 * subclass passes the mapped views in, and the constructor stores each one once.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class GroupToggleBaseBinding extends ViewDataBinding {

    // region public fields
    public final FrameLayout thumbContainer;
    public final AppCompatImageView groupOffIcon;
    public final AppCompatImageView groupOnIcon;
    public final AppCompatImageView thumbImage;
    public final LinearLayout groupOffLayout;
    public final LinearLayout groupOnLayout;
    public final AppCompatTextView groupOffText;
    public final AppCompatTextView groupOnText;
    // endregion

    // region protected constructors
    protected GroupToggleBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                     FrameLayout thumbContainer, AppCompatImageView groupOffIcon, AppCompatImageView groupOnIcon,
                                     AppCompatImageView thumbImage, LinearLayout groupOffLayout, LinearLayout groupOnLayout,
                                     AppCompatTextView groupOffText, AppCompatTextView groupOnText) {
        // Must run first; ViewDataBinding keeps the component and root and uses localFieldCount
        // for its observed-field tracking.
        super(bindingComponent, root, localFieldCount);
        this.thumbContainer = thumbContainer;
        this.groupOffIcon = groupOffIcon;
        this.groupOnIcon = groupOnIcon;
        this.thumbImage = thumbImage;
        this.groupOffLayout = groupOffLayout;
        this.groupOnLayout = groupOnLayout;
        this.groupOffText = groupOffText;
        this.groupOnText = groupOnText;
    }
    // endregion
}
