/*
 * Builds a VolumeSliderBinding from an inflated root. mapBindings fills a 4-slot array with the
 * ConstraintLayout root at slot 0, the slider background at 1, the speaker icon at 2 and the
 * SeekBar at 3. The private constructor passes these to the superclass in the order icon, seek
 * bar, background. With no variables, the bind cycle is only a dirty flag that invalidateAll sets
 * and executeBindings clears.
 */
package app.databinding;

import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.ui.customview.SettingsSliderBackgroundView;

public class VolumeSliderBindingImpl extends VolumeSliderBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, with all bits set, so the binding reports pending work before the
     * constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout rootLayout;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sv_slider_bg, 1);
        sViewsWithIds.put(R.id.iv_speaker, 2);
        sViewsWithIds.put(R.id.sb_volume_slider, 3);
    }

    public VolumeSliderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private VolumeSliderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[2]
                , (SeekBar) bindings[3]
                , (SettingsSliderBackgroundView) bindings[1]
        );
        // initialize views from bindings object
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock keeps this read of the long flag consistent with writes from invalidateAll on
        // another thread, since Java does not guarantee atomic access to a plain long.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
