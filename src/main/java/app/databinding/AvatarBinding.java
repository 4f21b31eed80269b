/*
 * Binds the avatar layout. mapBindings fills an 8-slot array: the root plus the seven ids from the
 * static table. The private constructor casts the slots into the AvatarBaseBinding fields and
 * keeps the root FrameLayout in a private field. No variables are bound, so the flag methods only
 * record whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.ui.customview.MaskingViewLayout;

public class AvatarBinding extends AvatarBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Root view from slot 0, kept here because the base class has no field for it.
     */
    private   final FrameLayout rootFrame;
    private   long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.mvl_bg_shadow_mask, 1);
        sViewsWithIds.put(R.id.v_avatar_shadow_bg, 2);
        sViewsWithIds.put(R.id.iv_avatar_shadow, 3);
        sViewsWithIds.put(R.id.mvl_bg_mask, 4);
        sViewsWithIds.put(R.id.v_avatar_bg, 5);
        sViewsWithIds.put(R.id.iv_avatar, 6);
        sViewsWithIds.put(R.id.v_selection_fade, 7);
    }

    public AvatarBinding(DataBindingComponent bindingComponent, View root) {
        // 8 is slot 0 for the root plus the ids mapped to slots 1 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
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

    private AvatarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor parameters, so the slots are not passed in sequence:
        // avatarImage comes from slot 6 (iv_avatar) and avatarShadowImage from slot 3
        // (iv_avatar_shadow).
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[6],
               (AppCompatImageView) bindings[3],
               (MaskingViewLayout) bindings[4],
               (MaskingViewLayout) bindings[1],
               (View) bindings[5],
               (View) bindings[2],
               (View) bindings[7]);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        // Leaves the pending flag at 1 and asks for the first rebind, whose executeBindings()
        // resets the flag to 0.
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
