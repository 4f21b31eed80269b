/*
 * Binds a ConstraintLayout holding a center view, a nickname text, an avatar view and two
 * guidelines. The constructor collects them into a 6-slot array with mapBindings and hands them to
 * the superclass, then clears the root tag, attaches the binding to the root and schedules a pass.
 * Since nothing is bound to data, each pass just clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.ui.customview.AvatarView;

public class AvatarItemBinding extends AvatarHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 5 for the five ids, with slot 0 left for the root, which is why the array size is
     * 6.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_avatar_center, 1);
        sViewsWithIds.put(R.id.tv_nickname, 2);
        sViewsWithIds.put(R.id.av_avatar, 3);
        sViewsWithIds.put(R.id.gl_middle_1, 4);
        sViewsWithIds.put(R.id.gl_bottom, 5);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Set by invalidateAll and cleared by executeBindings, only under this object's lock.
     */
    private long mDirtyFlags;

    public AvatarItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AvatarItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in slot order 3, 5, 4, 2, 1. Example: av_avatar maps to 3, so the
        // AvatarView is the first view argument.
        super(bindingComponent, root, 0
                , (AvatarView) bindings[3], (Guideline) bindings[5], (Guideline) bindings[4], (AppCompatTextView) bindings[2], (View) bindings[1]);
        mDirtyFlags = -1;

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(root);

        // Schedules the first pass, so a pending binding is reported right after construction.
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
        // Accepts any id and value without keeping them, as no variables exist.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field count 0 means no fields are watched, so this returns false for every change.
        return false;
    }
}
