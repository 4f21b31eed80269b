/*
 * Binds a premium layout with six id-tagged views and one included layout, binding no data of its
 * own. mapBindings fills an eight-slot array: the root at 0, the views at 1 to 6, and the included
 * layout's binding at 7. The constructor registers that child as contained, so invalidateAll,
 * hasPendingBindings and executeBindings each forward to it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.R;

public class PremiumBindingImpl extends PremiumBinding {

    /**
     * Sized to the same eight slots that mapBindings fills, so slot 7 can hold the include.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The include is a direct child of the root (slot 0); its binding lands in slot 7.
        sIncludes.setIncludes(0, new String[]{"fragment_no_subscriptons_content"}, new int[]{7}, new int[]{R.layout.fragment_no_subscriptons_content});
        sViewsWithIds.put(R.id.tv_subs_title, 1);
        sViewsWithIds.put(R.id.tv_subs_description, 2);
        sViewsWithIds.put(R.id.tv_desc1, 3);
        sViewsWithIds.put(R.id.tv_desc2, 4);
        sViewsWithIds.put(R.id.sb_premium_subscribe_button, 5);
        sViewsWithIds.put(R.id.rv_premium_content, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PremiumBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 slots: the root at 0, then the views and the include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PremiumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.obvira.smartsketcher.ui.customview.ShadowButton) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (NoPremiumContentBinding) bindings[7]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registering the child makes its own rebind requests go through this binding, so both run
        // in one pass.
        setContainedBinding(this.noSubscriptionsContent);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // The child is invalidated too, so a full rebind also refreshes the included layout.
        noSubscriptionsContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With this flag clear, pending work in the included layout still counts as pending.
        return noSubscriptionsContent.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id without storing the value.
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
        // Runs the included layout's pending bindings after this binding's own flag is cleared.
        executeBindingsOn(noSubscriptionsContent);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
