/*
 * Turns an inflated assemble-battery info layout into typed view references: a ConstraintLayout
 * root, a LinearLayout content container, title and message texts, an image and a ShadowButton.
 * The public constructor maps the view tree into a six-slot array. The private constructor casts
 * those slots into the ShadowButtonBinding fields. Nothing is bound beyond the views, so the dirty
 * flag only goes from 1 to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.ui.customview.ShadowButton;

public class AssembleBatteryInfoBindingImpl extends ShadowButtonBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table for mapBindings; slot 0 stays free for the root, so the five ids take slots
     * 1 to 5.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_container, 1);
        sViewsWithIds.put(R.id.tv_assemble_battery_title, 2);
        sViewsWithIds.put(R.id.tv_assemble_battery_message, 3);
        sViewsWithIds.put(R.id.iv_battery_info, 4);
        sViewsWithIds.put(R.id.btn_info_ok, 5);
    }
    // views
    private final ConstraintLayout rootLayout;

    public AssembleBatteryInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AssembleBatteryInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order: slot 5 (the
        // button) first, then 1, 4, 3, 2; the 0 means no observed fields.
        super(bindingComponent, root, 0
            , (ShadowButton) bindings[5]
            , (LinearLayout) bindings[1]
            , (AppCompatImageView) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last: the field initializer has already set the flag to all ones, and this turns it
        // into 1 and schedules the first bind.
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
