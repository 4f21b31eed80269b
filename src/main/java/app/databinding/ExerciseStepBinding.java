/*
 * Concrete ExerciseStepBaseBinding for a layout whose root view is itself the
 * ExerciseStepItemView. mapBindings fills a one-slot array, the private constructor stores that
 * slot as stepItem, and invalidateAll requests the first rebind. executeBindings only clears the
 * dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.ui.customview.ExerciseStepItemView;

public class ExerciseStepBinding extends ExerciseStepBaseBinding {

    // region private static fields
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_INDEXES;
    // endregion

    // region private fields
    private long dirtyFlags = -1L;
    // endregion

    // region static initialization
    static {
        INCLUDES = null;
        // Null because no view ids need their own slots; only the root is mapped.
        VIEW_INDEXES = null;
    }
    // endregion

    // region public constructors
    public ExerciseStepBinding(DataBindingComponent bindingComponent, View root) {
        // 1 slot holds just the root at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, VIEW_INDEXES));
    }
    // endregion

    // region overridden methods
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }
    // endregion

    // region private constructors
    private ExerciseStepBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (ExerciseStepItemView) bindings[0]
        );
        // stepItem is also the root here, so this clears the root's layout-time binding tag.
        this.stepItem.setTag(null);
        setRootTag(root);
        // Called last so the first rebind sees stepItem already set.
        invalidateAll();
    }
    // endregion

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observed fields there is never a change to report.
        return false;
    }
}
