/*
 * Wraps a layout with a LinearLayout root, a text view and a button as typed handles, with no data
 * bound. The public constructor collects the root and both views into a three-slot array. The
 * private one casts them into the base fields, tags the root with this binding and marks it dirty;
 * executeBindings later only resets the flag.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.R;

public class PermissionRationaleBindingImpl extends PermissionRationaleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_permission_rationale, 1);
        sViewsWithIds.put(R.id.btn_permission_request, 2);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public PermissionRationaleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root at 0, then the views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PermissionRationaleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            );
        // The inflated root must be a LinearLayout or this cast throws ClassCastException.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock keeps this read consistent with invalidateAll and executeBindings, which write
        // the flag under the same monitor.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // nothing is bound; only the dirty flags are cleared
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
