/*
 * Holds final references to a progress button, a root and content layout, a circular progress
 * indicator, a list, and title and message labels, all set once through the constructor. The root
 * layout is a public field here, so subclasses pass it in rather than keeping their own.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartsketcher.ui.customview.CircularProgressView;
import com.obvira.smartsketcher.ui.customview.ShadowProgressButton;

public abstract class ProgressButtonBinding extends ViewDataBinding {
    public final ShadowProgressButton progressButton;
    public final ConstraintLayout rootLayout;
    public final LinearLayout contentLayout;
    public final CircularProgressView progressView;
    public final RecyclerView listView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView messageView;

    /**
     * Parameters are stored in the same order they are declared, with no checks. localFieldCount
     * goes straight to ViewDataBinding.
     */
    protected ProgressButtonBinding(Object bindingComponent, View view, int localFieldCount, ShadowProgressButton progressButton, ConstraintLayout rootLayout, LinearLayout contentLayout, CircularProgressView progressView, RecyclerView listView, AppCompatTextView titleView, AppCompatTextView messageView) {
        super(bindingComponent, view, localFieldCount);
        this.progressButton = progressButton;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.progressView = progressView;
        this.listView = listView;
        this.titleView = titleView;
        this.messageView = messageView;
    }
}
