/*
 * Binds an inflated settings layout to the SettingsBinding3 fields: a ConstraintLayout root, a
 * slider background view and an image. The public constructor maps them into a three-slot array.
 * The private constructor casts them and schedules the first bind. With nothing else to bind, the
 * dirty flag is the only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.ui.customview.SettingsSliderBackgroundView;

public class SettingsBindingImpl extends SettingsBinding3 {

    private static final IncludedLayouts sIncludes = null;
    /**
     * The slider background takes slot 1 and the image slot 2; 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_settings_slider_bg, 1);
        sViewsWithIds.put(R.id.iv_settings, 2);
    }
    // views
    private final ConstraintLayout rootLayout;

    public SettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slot 2 before slot 1, because the parent constructor takes the image first.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , (SettingsSliderBackgroundView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
