/*
 * Binds a view tree whose root is a FrameLayout holding a scroll view, five text views, a switch
 * and an image button. The public constructor collects those views into a slot array using the
 * static id-to-slot table and passes them to the superclass. It then marks the binding dirty. No
 * variables or observable fields are bound, so a binding pass only moves mDirtyFlags between
 * pending and clear: invalidateAll sets it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.R;

public class AnalyticsDataBinding extends SettingsBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * the ids take slots 1 to 8 and the array size is 9. Example: the close button's id maps to 8,
     * so bindings[8] becomes the first view argument to the superclass.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_analytics_data_main, 1);
        sViewsWithIds.put(R.id.tv_analytics_data_title, 2);
        sViewsWithIds.put(R.id.tv_analytics_data_message, 3);
        sViewsWithIds.put(R.id.tv_analytics_data_terms, 4);
        sViewsWithIds.put(R.id.tv_analytics_data_privacy, 5);
        sViewsWithIds.put(R.id.tv_analytics_data_toggle, 6);
        sViewsWithIds.put(R.id.sw_analytics_data, 7);
        sViewsWithIds.put(R.id.btn_analytics_data_close, 8);
    }

    /**
     * Nonzero while a binding pass is pending. It is read and written only while holding this
     * object's lock, so a rebind request and a running pass see one consistent value.
     */
    private long mDirtyFlags;

    public AnalyticsDataBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private AnalyticsDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageButton) bindings[8], (FrameLayout) bindings[0], (ScrollView) bindings[1], (SwitchCompat) bindings[7], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[6]);
        mDirtyFlags = -1;

        // Clears the tag on the root container, which is bindings[0]; setRootTag then attaches
        // this binding to the root view so it can be found from the view later.
        flContainer.setTag(null);

        setRootTag(root);

        // Sets the pending flag, so hasPendingBindings reports true until the scheduled
        // executeBindings pass runs.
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
        // Returns true for any id and value and stores nothing, because this class has no variable
        // fields.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given a field count of 0, so no field is observed and no change can
        // request a rebind.
        return false;
    }
}
