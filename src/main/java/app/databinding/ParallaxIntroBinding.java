/*
 * Keeps references to the parallax intro screen's views as final fields, including its root
 * layout, page container, page indicator and parallax view. A subclass passes them to the
 * protected constructor. That constructor first hands the binding component, root and local field
 * count to ViewDataBinding, then stores each reference once.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.ui.customview.ParallaxView;
import com.obvira.smartsketcher.ui.customview.ProgressPageIndicatorView;

public abstract class ParallaxIntroBinding extends ViewDataBinding {

    public final AppCompatButton button;
    public final ConstraintLayout rootLayout;
    public final FrameLayout pageContainer;
    public final AppCompatImageButton actionButton;
    public final ProgressPageIndicatorView pageIndicator;
    public final ParallaxView parallaxView;
    public final View backgroundView;

    /**
     * The parameter order must match the subclass's call. The two buttons have different types, so
     * swapping those two fails to compile.
     */
    protected ParallaxIntroBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatButton button
            , ConstraintLayout rootLayout
            , FrameLayout pageContainer
            , AppCompatImageButton actionButton
            , ProgressPageIndicatorView pageIndicator
            , ParallaxView parallaxView
            , View backgroundView

    ) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.rootLayout = rootLayout;
        this.pageContainer = pageContainer;
        this.actionButton = actionButton;
        this.pageIndicator = pageIndicator;
        this.parallaxView = parallaxView;
        this.backgroundView = backgroundView;
    }
}
