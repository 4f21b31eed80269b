/*
 * Binds an inflated subscribe layout to the SubscribeBinding fields: a ConstraintLayout root, a
 * close image, five texts and a ShadowButton. The public constructor maps them into an eight-slot
 * array. The private constructor casts the slots into the parent's order, keeps the root and
 * schedules a first bind. No variables or observables exist, so the dirty flag is the whole
 * binding state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.ui.customview.ShadowButton;

public class SubscribeBindingImpl extends SubscribeBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 7 go to the seven ids; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_subscribe_close, 1);
        sViewsWithIds.put(R.id.tv_subscribe_super, 2);
        sViewsWithIds.put(R.id.tv_subscribe_play, 3);
        sViewsWithIds.put(R.id.sb_subscribe_button, 4);
        sViewsWithIds.put(R.id.tv_subscribe_try, 5);
        sViewsWithIds.put(R.id.tv_subscribe_desc1, 6);
        sViewsWithIds.put(R.id.tv_subscribe_desc2, 7);
    }
    // views
    private final ConstraintLayout rootLayout;

    public SubscribeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SubscribeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as 1, 4, 6, 7, 3, 2, 5 (close image, button, desc1, desc2, play, super,
        // try), as the parent's parameters require.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (ShadowButton) bindings[4]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[5]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind once all fields are ready.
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
