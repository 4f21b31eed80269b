/*
 * Concrete binding on SettingsBinding4 for a ConstraintLayout root that includes one nested layout
 * with its own binding. mapBindings fills an eleven-slot array: the root in slot 0, the included
 * binding in slot 1 and nine id-mapped views in slots 2 to 10. Unlike the other bindings, this one
 * carries the nested binding through every step. invalidateAll also invalidates includedLayout,
 * hasPendingBindings also asks it, and executeBindings runs it. This keeps parent and child
 * rebinding together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.ui.customview.ParallaxView;
import com.obvira.smartsketcher.ui.customview.ProfileView;
import com.obvira.smartsketcher.ui.customview.SettingsSliderView;
import com.obvira.smartsketcher.ui.customview.ToggleInputView;
import com.obvira.smartsketcher.ui.customview.VolumeSliderView;

public class MainBinding extends SettingsBinding4 {

    // region private static fields
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_INDEXES;
    // endregion

    // region private fields
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    // endregion

    // region static initialization
    static {
        // Sized to the eleven binding slots, so an include can be recorded against any of them.
        INCLUDES = new ViewDataBinding.IncludedLayouts(11);
        // Records that the view at slot 0, the root, contains an include tagged
        // view_permission_info. Its binding goes into slot 1 and is inflated from
        // R.layout.view_permission_info, which is why slot 1 is later cast to
        // PermissionRationaleBinding.
        INCLUDES.setIncludes(0, new String[]{"view_permission_info"}, new int[]{1}, new int[]{R.layout.view_permission_info});
        // The id-mapped views start at 2 because slot 1 is taken by the include. Example:
        // R.id.ib_main_camera maps to 9.
        VIEW_INDEXES = new SparseIntArray();
        VIEW_INDEXES.put(R.id.pl_main_parallax, 2);
        VIEW_INDEXES.put(R.id.tiv_premium_switch, 3);
        VIEW_INDEXES.put(R.id.tv_main_settings_drag_info, 4);
        VIEW_INDEXES.put(R.id.v_current_profile, 5);
        VIEW_INDEXES.put(R.id.v_main_volume_slider, 6);
        VIEW_INDEXES.put(R.id.v_main_settings, 7);
        VIEW_INDEXES.put(R.id.fl_main_content_container, 8);
        VIEW_INDEXES.put(R.id.ib_main_camera, 9);
        VIEW_INDEXES.put(R.id.ib_offline_content, 10);
    }
    // endregion

    // region public constructors
    public MainBinding(DataBindingComponent bindingComponent, View root) {
        // 11 slots are the root, the one include and the nine ids in VIEW_INDEXES.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDES, VIEW_INDEXES));
    }
    // endregion

    // region overridden methods
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // Runs the included binding's pending work as part of this binding's pass.
        executeBindingsOn(includedLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The own flag is checked first under the monitor; the child is asked only outside the
            // lock.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // When this binding is clean, the answer depends on whether the included binding still has
        // work.
        return includedLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 2 where the other bindings use 1; any nonzero value keeps hasPendingBindings
            // true until executeBindings clears it.
            dirtyFlags = 2;
        }
        // Marks the child dirty too, so the scheduled pass has work in both bindings.
        includedLayout.invalidateAll();
        requestRebind();
    }
    // endregion

    // region private constructors
    private MainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as localFieldCount, unlike the other bindings here, and hands slot 1 over as
        // the included binding.
        super(
                bindingComponent,
                root,
                1,
                (FrameLayout) bindings[8],
                (AppCompatImageButton) bindings[9],
                (AppCompatImageButton) bindings[10],
                (ParallaxView) bindings[2],
                (ToggleInputView) bindings[3],
                (AppCompatTextView) bindings[4],
                (ProfileView) bindings[5],
                (PermissionRationaleBinding) bindings[1],
                (SettingsSliderView) bindings[7],
                (VolumeSliderView) bindings[6]
        );
        // Slot 0 holds the root, which the superclass does not receive.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links includedLayout to this binding as its containing binding, after super has set the
        // field.
        setContainedBinding(includedLayout);
        setRootTag(root);
        // Runs last: it touches includedLayout, so the link above and all fields must already be
        // in place.
        invalidateAll();
    }
    // endregion

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
