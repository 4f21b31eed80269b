/*
 * Binds the preset-item layout. The root and four id-tagged views are found in one mapping pass
 * and passed to PresetItemBaseBinding, with the root itself serving as presetLayout. Nothing is
 * ever bound to the views; only the dirty flag moves between set and clear.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.R;

public class PresetItemBinding extends PresetItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the four ids slots 1 to 4; slot 0 is the root, which needs no id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.v_image_bg, 1);
        sViewsWithIds.put(R.id.iv_filter_image, 2);
        sViewsWithIds.put(R.id.v_preset_border, 3);
        sViewsWithIds.put(R.id.fl_check, 4);
    }

    public PresetItemBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus four ids. For example, fl_check lands in slot 4 and becomes
        // checkContainer.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PresetItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[4]
                , (RelativeLayout) bindings[0]
                , (AppCompatImageView) bindings[2]
                , (View) bindings[1]
                , (View) bindings[3] );
        // presetLayout is slot 0, the root, so this clears the root's tag before setRootTag
        // registers this binding on it.
        this.presetLayout.setTag(null);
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
        // Reports every variable id as accepted while keeping nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
