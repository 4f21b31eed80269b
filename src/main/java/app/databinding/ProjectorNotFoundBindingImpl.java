/*
 * Binds a layout with a ConstraintLayout root and three id-tagged views as typed handles, with no
 * data bound. The public constructor has mapBindings fill a four-slot array. The private one casts
 * slots 1 to 3 into the base fields, tags the root with this binding and starts dirty.
 * invalidateAll sets the one flag and schedules a rebind; executeBindings only clears it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.R;

public class ProjectorNotFoundBindingImpl extends ProjectorNotFoundBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Values 1 to 3 are array slots and must match the casts in the private constructor; for
     * example btn_projector_try_again maps to 3, which is cast to ShadowButton.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_projector_not_found_title, 1);
        sViewsWithIds.put(R.id.tv_projector_make_sure, 2);
        sViewsWithIds.put(R.id.btn_projector_try_again, 3);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ProjectorNotFoundBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root at 0, then the views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProjectorNotFoundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.obvira.smartsketcher.ui.customview.ShadowButton) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, once every field is set, so the scheduled pass sees a fully built binding.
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
