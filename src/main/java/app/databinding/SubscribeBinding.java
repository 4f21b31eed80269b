/*
 * Exposes the views of a subscribe layout as public final fields: a close image, a ShadowButton
 * and five AppCompatTextViews. A subclass passes the found views to the protected constructor,
 * which sets each field once.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.ui.customview.ShadowButton;

public abstract class SubscribeBinding extends ViewDataBinding {

    // views
    public final AppCompatImageView ivSubscribeClose;
    public final ShadowButton sbSubscribeButton;
    public final AppCompatTextView tvSubscribeDesc1;
    public final AppCompatTextView tvSubscribeDesc2;
    public final AppCompatTextView tvSubscribePlay;
    public final AppCompatTextView tvSubscribeSuper;
    public final AppCompatTextView tvSubscribeTry;

    /**
     * Parameters follow the field declaration order. The five text views sit side by side with one
     * type, so swapping two of them compiles but puts each reference on the wrong text.
     */
    protected SubscribeBinding(Object component, View root, int localFieldCount,
        AppCompatImageView ivSubscribeClose
        , ShadowButton sbSubscribeButton
        , AppCompatTextView tvSubscribeDesc1
        , AppCompatTextView tvSubscribeDesc2
        , AppCompatTextView tvSubscribePlay
        , AppCompatTextView tvSubscribeSuper
        , AppCompatTextView tvSubscribeTry
        ) {
        super(component, root, localFieldCount);
        this.ivSubscribeClose = ivSubscribeClose;
        this.sbSubscribeButton = sbSubscribeButton;
        this.tvSubscribeDesc1 = tvSubscribeDesc1;
        this.tvSubscribeDesc2 = tvSubscribeDesc2;
        this.tvSubscribePlay = tvSubscribePlay;
        this.tvSubscribeSuper = tvSubscribeSuper;
        this.tvSubscribeTry = tvSubscribeTry;
    }

}
