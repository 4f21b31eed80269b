/*
 * Binds a layout whose root is itself the FrameLayout exposed by SdCardContentBinding, with one
 * RecyclerView below it. Because the root doubles as a public field, no separate private root
 * reference is kept.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartsketcher.R;

public class SdCardContentBindingImpl extends SdCardContentBinding {
    private static final IncludedLayouts includes;
    private static final SparseIntArray viewIds = new SparseIntArray();
    private long dirtyFlags = -1;
    static {
        includes = null;
        viewIds.put(R.id.rv_sd_card_content, 1);
    }

    public SdCardContentBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The size 2 is the root in slot 0 plus rv_sd_card_content in slot 1.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, includes, viewIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private SdCardContentBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0, the root, is passed as frameLayout, so that field and the binding's root view
        // are the same object.
        super(bindingComponent, view, 0, (FrameLayout) bindings[0], (RecyclerView) bindings[1]);
        // Clears the root's tag through the frameLayout field, which works because that field is
        // the root view.
        frameLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
