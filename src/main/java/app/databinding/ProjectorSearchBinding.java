/*
 * Binds a ConstraintLayout holding a ripple bubble view and two text views. The constructor builds
 * a 4-slot array with mapBindings from the three ids plus the root, casts the entries and passes
 * them to the superclass. It then clears the root tag, attaches the binding to the root and
 * schedules a pass. No variables or observed fields exist, so each pass just clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.ui.customview.RippleBubbleView;

public class ProjectorSearchBinding extends ScanBubbleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table: the bubble view is at 1 and the two texts are at 2 and 3, with slot 0
     * reserved for the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rb_ble_scan_bubble, 1);
        sViewsWithIds.put(R.id.tv_projector_searching_title, 2);
        sViewsWithIds.put(R.id.tv_projector_make_sure, 3);
    }

    /**
     * Root ConstraintLayout from slot 0, held so its tag can be cleared.
     */
    private final ConstraintLayout rootLayout;
    /**
     * Nonzero while a pass is pending; guarded by this object's lock.
     */
    private long mDirtyFlags;

    public ProjectorSearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ProjectorSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slot 1 (bubble), then 3 and then 2. Example: tv_projector_make_sure at 3 comes
        // before tv_projector_searching_title at 2.
        super(bindingComponent, root, 0
                , (RippleBubbleView) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2]);
        mDirtyFlags = -1;

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(root);

        // Schedules the first pass; hasPendingBindings is true until it completes.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id while ignoring the value, as no variable fields exist.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields (count 0), so field changes never request a rebind.
        return false;
    }
}
