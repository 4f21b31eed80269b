/*
 * Keeps typed references to a premium screen's views plus the binding of an included layout. A
 * subclass constructor passes them all in once, and they are never reassigned.
 */
package app.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.obvira.smartsketcher.ui.customview.ShadowButton;

/**
 * View handles for the premium content screen; noSubscriptionsContent is the binding of the included no-subscriptions layout.
 */
public abstract class PremiumBinding extends ViewDataBinding {
    public final AppCompatTextView tvSubsTitle;
    public final AppCompatTextView tvSubsDescription;
    public final AppCompatTextView tvDesc1;
    public final AppCompatTextView tvDesc2;
    public final ShadowButton sbPremiumSubscribeButton;
    public final RecyclerView rvPremiumContent;
    /**
     * A child binding rather than a view; its root sits inside this layout, and the implementation
     * registers it as contained so its rebinds run with this one.
     */
    public final NoPremiumContentBinding noSubscriptionsContent;

    /**
     * Arguments are stored in order with no checks, so a subclass must pass each view in the
     * position matching its field.
     */
    protected PremiumBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView tvSubsTitle, AppCompatTextView tvSubsDescription, AppCompatTextView tvDesc1, AppCompatTextView tvDesc2, ShadowButton sbPremiumSubscribeButton, RecyclerView rvPremiumContent, NoPremiumContentBinding noSubscriptionsContent) {
        super(bindingComponent, root, localFieldCount);
        this.tvSubsTitle = tvSubsTitle;
        this.tvSubsDescription = tvSubsDescription;
        this.tvDesc1 = tvDesc1;
        this.tvDesc2 = tvDesc2;
        this.sbPremiumSubscribeButton = sbPremiumSubscribeButton;
        this.rvPremiumContent = rvPremiumContent;
        this.noSubscriptionsContent = noSubscriptionsContent;
    }
}
