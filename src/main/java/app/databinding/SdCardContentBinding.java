/*
 * Holds final references to a FrameLayout and the RecyclerView inside it, set once by a subclass
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SdCardContentBinding extends ViewDataBinding {
    public final FrameLayout frameLayout;
    public final RecyclerView recyclerView;

    protected SdCardContentBinding(Object bindingComponent, View view, int localFieldCount, FrameLayout frameLayout, RecyclerView recyclerView) {
        super(bindingComponent, view, localFieldCount);
        this.frameLayout = frameLayout;
        this.recyclerView = recyclerView;
    }
}
