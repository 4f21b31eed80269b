/*
 * Binds a layout whose root is itself an ExerciseItemListView, so mapBindings needs only a
 * one-slot array holding that root. No variables are bound: the dirty flag goes to 1 on
 * invalidateAll and back to 0 on executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obvira.smartsketcher.ui.customview.ExerciseItemListView;

public class ExerciseItemListBindingImpl extends ExerciseItemListBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No id table is needed, because the single bound view is the root, read from slot 0.
        sViewsWithIds = null;
    }

    public ExerciseItemListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ExerciseItemListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ExerciseItemListView) bindings[0]
            );
        // The root is the list view itself, so its tag is cleared through itemList instead of a
        // separate root field.
        this.itemList.setTag(null);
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
