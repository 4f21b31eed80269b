/*
 * Binds a ConstraintLayout with an avatar view, two images and a text. The constructor maps the
 * four ids and the root into a 5-slot array, casts each entry and passes them to the superclass.
 * It then clears the root's tag, attaches the binding to the root view and schedules a pass. With
 * nothing bound to data, a pass only resets mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.ui.customview.AvatarView;

public class ProfileBinding extends ProfileBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table with slot 0 for the root. Example: iv_profile_add maps to 3, so bindings[3]
     * is passed first and stored as addImage.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_profile_avatar, 1);
        sViewsWithIds.put(R.id.iv_profile_edit, 2);
        sViewsWithIds.put(R.id.iv_profile_add, 3);
        sViewsWithIds.put(R.id.tv_sub_text, 4);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Pending flag, set by invalidateAll and cleared by executeBindings under this object's lock.
     */
    private long mDirtyFlags;

    public ProfileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order is slot 3 (add image), then 1 (avatar), 2 (edit image) and 4 (sub text); a view of
        // another type at any of these slots fails the cast.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[3], (AvatarView) bindings[1], (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[4]);
        mDirtyFlags = -1;

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(root);

        // Marks a pass pending, so hasPendingBindings is true right after construction.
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
        // Accepts any variable without storing it, because no variable fields are declared.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field count 0 means nothing is observed, so this always returns false.
        return false;
    }
}
