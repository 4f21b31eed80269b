/*
 * Binds the profile-edit layout by locating the ConstraintLayout root plus thirteen id-tagged
 * views in one pass. Those thirteen views, cast to their widget types, go to GalleryBinding's
 * constructor, and the root is kept privately. No variables or observable fields exist, so the
 * only state is a dirty flag: invalidateAll sets it to 1 and executeBindings resets it to 0
 * without changing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.ui.customview.CircularProgressView;

public class ProfileEditBinding extends GalleryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 1 through 13 in the order the ids are registered; slot 0 is reserved for the
     * root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final ConstraintLayout mRootView;

    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.fl_prfl_edit_container_bottom, 1);
        sViewsWithIds.put(R.id.ll_drag_text_container, 2);
        sViewsWithIds.put(R.id.iv_bin, 3);
        sViewsWithIds.put(R.id.tv_drag_to_delete, 4);
        sViewsWithIds.put(R.id.v_prfl_edit_loader, 5);
        sViewsWithIds.put(R.id.cl_prfl_edit_container_top, 6);
        sViewsWithIds.put(R.id.tv_prfl_edit_select_profile, 7);
        sViewsWithIds.put(R.id.iv_profile_edit_close, 8);
        sViewsWithIds.put(R.id.iv_profile_edit_settings, 9);
        sViewsWithIds.put(R.id.fl_prfl_edit_rv_container, 10);
        sViewsWithIds.put(R.id.rv_profiles_edit, 11);
        sViewsWithIds.put(R.id.v_prfl_edit_click_blocker, 12);
        sViewsWithIds.put(R.id.prfl_edit_mid_guideline, 13);
    }

    public ProfileEditBinding(DataBindingComponent bindingComponent, View root) {
        // The count 14 covers slot 0 plus the thirteen mapped ids. A new id needs a new slot and a
        // larger count, or mapping overruns the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ProfileEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow GalleryBinding's parameter order, not slot order. For example, slot 6,
        // cl_prfl_edit_container_top, is cast to ConstraintLayout and passed first, and slot 1 is
        // passed second. If the layout held another widget type under one of these ids, its cast
        // would throw ClassCastException here.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[6]
                , (FrameLayout) bindings[1]
                , (FrameLayout) bindings[10]
                , (AppCompatImageView) bindings[3]
                , (AppCompatImageView) bindings[8]
                , (AppCompatImageView) bindings[9]
                , (LinearLayout) bindings[2]
                , (Guideline) bindings[13]
                , (RecyclerView) bindings[11]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[7]
                , (View) bindings[12]
                , (CircularProgressView) bindings[5] );
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        // Starts the binding dirty and requests a rebind, so hasPendingBindings returns true until
        // that pass runs.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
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
