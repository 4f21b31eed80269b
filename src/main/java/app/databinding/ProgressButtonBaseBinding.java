/*
 * Abstract holder for seven public final view references: two ShadowButtons, an icon, a container,
 * a progress bar and two text views. A subclass passes the mapped views to the constructor, which
 * stores each one once.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.ui.customview.ShadowButton;

public abstract class ProgressButtonBaseBinding extends ViewDataBinding {

    // region public fields
    public final ShadowButton firstButton;
    public final ShadowButton secondButton;
    public final AppCompatImageView iconImage;
    public final ConstraintLayout containerLayout;
    public final ProgressBar progressBar;
    public final AppCompatTextView titleText;
    public final AppCompatTextView messageText;
    // endregion

    // region protected constructors
    protected ProgressButtonBaseBinding(Object bindingComponent, View root, int localFieldCount, ShadowButton firstButton,
                                        ShadowButton secondButton, AppCompatImageView iconImage, ConstraintLayout containerLayout,
                                        ProgressBar progressBar, AppCompatTextView titleText, AppCompatTextView messageText) {
        // Must run first; ViewDataBinding keeps the component and root and uses localFieldCount
        // for its observed-field tracking.
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.iconImage = iconImage;
        this.containerLayout = containerLayout;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.messageText = messageText;
    }
    // endregion
}
