/*
 * Binds an inflated BLE selection layout to the BleSelectionBinding fields: a ConstraintLayout
 * root, title and message texts, a frame container, a RecyclerView and a select ShadowButton. The
 * public constructor collects the views into a six-slot array. The private constructor casts them
 * into place and then marks everything dirty. With no variables or observables, binding work
 * reduces to flipping the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.ui.customview.ShadowButton;

public class BleSelectionBindingImpl extends BleSelectionBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_selection_ble_select_title, 1);
        sViewsWithIds.put(R.id.tv_selection_ble_select_message, 2);
        sViewsWithIds.put(R.id.fl_selection_devices_container, 3);
        sViewsWithIds.put(R.id.rv_selection_ble_devices_list, 4);
        sViewsWithIds.put(R.id.btn_selection_ble_select, 5);
    }
    // views
    private final ConstraintLayout rootLayout;

    public BleSelectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array length, 6, must exceed the highest slot in sViewsWithIds, which is 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BleSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5 (button), 3 (frame), 4 (list), 2 (message), 1 (title): the order of the parent's
        // parameters.
        super(bindingComponent, root, 0
            , (ShadowButton) bindings[5]
            , (FrameLayout) bindings[3]
            , (RecyclerView) bindings[4]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
