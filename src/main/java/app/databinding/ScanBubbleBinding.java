/*
 * Stores a custom bubble view and two text views as final fields, assigned once by a subclass
 * constructor with no checks; no binding logic lives here.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.ui.customview.RippleBubbleView;

/**
 * Base for the projector search layout: the scan bubble, the message (tv_projector_make_sure) and
 * the title (tv_projector_searching_title).
 */
public abstract class ScanBubbleBinding extends ViewDataBinding {
    public final RippleBubbleView scanBubble;
    public final AppCompatTextView tvMessage;
    public final AppCompatTextView tvTitle;

    /**
     * Argument order is bubble, message, title; passing the two text views swapped would silently
     * mislabel them.
     */
    protected ScanBubbleBinding(Object bindingComponent, View root, int localFieldCount, RippleBubbleView scanBubble, AppCompatTextView tvMessage, AppCompatTextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.scanBubble = scanBubble;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }
}
