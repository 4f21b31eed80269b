/*
 * Exposes the views of a circular progress layout as public final fields: a FrameLayout container,
 * an icon image, a text, a ShadowButton and a CircularProgressView. A subclass passes the found
 * views to the protected constructor, which assigns each field once.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.ui.customview.CircularProgressView;
import com.obvira.smartsketcher.ui.customview.ShadowButton;

public abstract class CircularProgressBinding extends ViewDataBinding {

    // views
    public final FrameLayout flCircularProgressContainer;
    public final AppCompatImageView ivCircularProgressIcon;
    public final AppCompatTextView tvCircularProgressText;
    public final ShadowButton sbCircularProgressButton;
    public final CircularProgressView cpvCircularProgressProgress;

    /**
     * Parameters follow the field declaration order, one of each view type; every reference is
     * final, so the binding keeps pointing at the views it was built with.
     */
    protected CircularProgressBinding(Object component, View root, int localFieldCount,
        FrameLayout flCircularProgressContainer
        , AppCompatImageView ivCircularProgressIcon
        , AppCompatTextView tvCircularProgressText
        , ShadowButton sbCircularProgressButton
        , CircularProgressView cpvCircularProgressProgress
        ) {
        super(component, root, localFieldCount);
        this.flCircularProgressContainer = flCircularProgressContainer;
        this.ivCircularProgressIcon = ivCircularProgressIcon;
        this.tvCircularProgressText = tvCircularProgressText;
        this.sbCircularProgressButton = sbCircularProgressButton;
        this.cpvCircularProgressProgress = cpvCircularProgressProgress;
    }

}
