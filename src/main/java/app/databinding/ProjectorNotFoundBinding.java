/*
 * Holds typed references to two text views and a shadow button, stored once by a subclass
 * constructor in argument order.
 */
package app.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import com.obvira.smartsketcher.ui.customview.ShadowButton;

/**
 * View handles for the projector-not-found dialog: the title, the make-sure text and the retry button.
 */
public abstract class ProjectorNotFoundBinding extends ViewDataBinding {
    public final AppCompatTextView tvProjectorNotFoundTitle;
    public final AppCompatTextView tvProjectorMakeSure;
    public final ShadowButton btnProjectorTryAgain;

    /**
     * Fields are final and set only here, in the order tvProjectorNotFoundTitle,
     * tvProjectorMakeSure, btnProjectorTryAgain, with no null checks.
     */
    protected ProjectorNotFoundBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView tvProjectorNotFoundTitle, AppCompatTextView tvProjectorMakeSure, ShadowButton btnProjectorTryAgain) {
        super(bindingComponent, root, localFieldCount);
        this.tvProjectorNotFoundTitle = tvProjectorNotFoundTitle;
        this.tvProjectorMakeSure = tvProjectorMakeSure;
        this.btnProjectorTryAgain = btnProjectorTryAgain;
    }
}
