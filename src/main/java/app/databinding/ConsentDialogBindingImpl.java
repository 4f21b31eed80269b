/*
 * Concrete binding for the consent dialog layout, with no bound variables. mapBindings walks the
 * root view and fills an array indexed by the numbers in sViewsWithIds, which the private
 * constructor casts into the parent's fields; the dirty flags only record whether a rebind is
 * pending, and executeBindings just clears them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.R;

public class ConsentDialogBindingImpl extends ConsentDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Ids map to array slots 1 to 4, and the private constructor reads the same indexes, so
        // the two must change together.
        sViewsWithIds.put(R.id.tv_consent_dialog_message, 1);
        sViewsWithIds.put(R.id.btn_consent_dialog_agree, 2);
        sViewsWithIds.put(R.id.btn_consent_dialog_disagree, 3);
        sViewsWithIds.put(R.id.ib_consent_dialog_close, 4);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ConsentDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root at 0, then the views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ConsentDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.obvira.smartsketcher.ui.customview.ShadowButton) bindings[2]
            , (com.obvira.smartsketcher.ui.customview.ShadowButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag so it no longer holds the layout marker.
        this.rootLayout.setTag(null);
        // Tags the root with this binding so it can later be found from the view.
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit is enough because the layout has no variables.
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
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and ignores the value, always returning true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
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
