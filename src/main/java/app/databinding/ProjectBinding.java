/*
 * Binds the project layout. One mapping pass finds the ConstraintLayout root and five id-tagged
 * views; the five go to ProjectBaseBinding and the root stays private. The binding holds no
 * variables, so its only state is the dirty flag cycled by invalidateAll and executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.R;

public class ProjectBinding extends ProjectBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the ids slots 1 to 5 in registration order; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final ConstraintLayout mRootView;

    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.ib_project_close, 1);
        sViewsWithIds.put(R.id.ib_project_camera, 2);
        sViewsWithIds.put(R.id.ib_project_album, 3);
        sViewsWithIds.put(R.id.iv_camera_image, 4);
        sViewsWithIds.put(R.id.v_image_cp_container, 5);
    }

    public ProjectBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus five ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ProjectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The buttons are passed in slot order 3, 2, 1 to fill album, camera and close. All three
        // share AppCompatImageButton, so swapping two indices would not throw; it would put the
        // wrong button in a field.
        super(bindingComponent, root, 0
                , (AppCompatImageButton) bindings[3]
                , (AppCompatImageButton) bindings[2]
                , (AppCompatImageButton) bindings[1]
                , (AppCompatImageView) bindings[4]
                , (View) bindings[5] );
        this.mRootView = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag registers this binding on that view.
        this.mRootView.setTag(null);
        setRootTag(root);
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
