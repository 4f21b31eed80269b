/*
 * Abstract holder for nine public final view references that a concrete subclass builds from a
 * mapped layout and passes in through the constructor. It keeps no binding logic of its own: it
 * forwards the binding component, root view and observed-field count to ViewDataBinding and stores
 * each view once, so the fields never change after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.airbnb.lottie.LottieAnimationView;
import com.obvira.smartsketcher.ui.customview.ProgressPageIndicatorView;

public abstract class AccountBaseBinding extends ViewDataBinding {

    // region public fields
    public final AppCompatButton helpButton;
    public final ConstraintLayout rootLayout;
    public final FrameLayout scrollContainer;
    public final AppCompatImageButton backButton;
    public final LottieAnimationView orientationAnimation;
    public final ProgressPageIndicatorView progressIndicator;
    /**
     * The proxy stands in for a ViewStub, so the views it will produce exist only after the stub
     * inflates; until then it has no binding to run.
     */
    public final ViewStubProxy accountStub;
    public final AppCompatTextView titleText;
    public final View tapTrapView;
    // endregion

    // region protected constructors
    protected AccountBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                 AppCompatButton helpButton, ConstraintLayout rootLayout, FrameLayout scrollContainer,
                                 AppCompatImageButton backButton, LottieAnimationView orientationAnimation,
                                 ProgressPageIndicatorView progressIndicator, ViewStubProxy accountStub,
                                 AppCompatTextView titleText, View tapTrapView) {
        // Java requires this call first; ViewDataBinding keeps bindingComponent and root, and uses
        // localFieldCount as the number of observed local fields it tracks.
        super(bindingComponent, root, localFieldCount);
        this.helpButton = helpButton;
        this.rootLayout = rootLayout;
        this.scrollContainer = scrollContainer;
        this.backButton = backButton;
        this.orientationAnimation = orientationAnimation;
        this.progressIndicator = progressIndicator;
        this.accountStub = accountStub;
        this.titleText = titleText;
        this.tapTrapView = tapTrapView;
    }
    // endregion
}
