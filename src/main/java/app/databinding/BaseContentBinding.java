/*
 * Binds a layout made of a root FrameLayout that holds one content FrameLayout. A 2-slot array
 * from mapBindings feeds the FrameContainerBinding fields. Nothing is bound, so the flag methods
 * only mark and clear a pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.R;

public class BaseContentBinding extends FrameContainerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private   long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.fl_base_content_container, 1);
    }

    public BaseContentBinding(DataBindingComponent bindingComponent, View root) {
        // 2 covers the root in slot 0 and fl_base_content_container in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private BaseContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 goes first because the base constructor takes the content container before the
        // root frame. Swapping them would mix up contentContainer and rootFrame, and because both
        // are FrameLayout, no cast would fail to reveal it.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1],
               (FrameLayout) bindings[0]);
        this.rootFrame.setTag(null);
        setRootTag(root);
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
