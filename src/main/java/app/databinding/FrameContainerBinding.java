/*
 * Base for bindings whose layout is a root FrameLayout with one inner FrameLayout; it exposes both
 * as public final fields that are set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameContainerBinding extends ViewDataBinding {

    protected FrameContainerBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout contentContainer, FrameLayout rootFrame) {
        super(bindingComponent, root, localFieldCount);

        this.contentContainer = contentContainer;
        this.rootFrame = rootFrame;
    }
    public final FrameLayout contentContainer;
    public final FrameLayout rootFrame;
}
