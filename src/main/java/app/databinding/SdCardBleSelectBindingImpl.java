/*
 * Binds the layout for choosing a device into RecyclerStateBinding: a title, a message, a
 * container, a device list and a select button. mapBindings fills six slots. The private
 * constructor casts them into the superclass and keeps the root privately. Binding passes only
 * reset dirtyFlags, since no variables or observed fields exist.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.ui.customview.ShadowButton;

public class SdCardBleSelectBindingImpl extends RecyclerStateBinding {
    private static final IncludedLayouts includes;
    /**
     * Ids map to slots 1 to 5 in layout order: the title is 1 and the select button is 5.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;
    static {
        includes = null;
        viewIds.put(R.id.tv_sd_card_ble_select_title, 1);
        viewIds.put(R.id.tv_sd_card_ble_select_message, 2);
        viewIds.put(R.id.fl_devices_container, 3);
        viewIds.put(R.id.rv_sd_card_ble_devices_list, 4);
        viewIds.put(R.id.btn_sd_card_ble_select, 5);
    }

    public SdCardBleSelectBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The size 6 is the root plus the five ids.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, includes, viewIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private SdCardBleSelectBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The order is superclass order: slot 5 is the button, slot 3 the FrameLayout, slot 4 the
        // RecyclerView, then slot 2 (message) and slot 1 (title) as text views.
        super(bindingComponent, view, 0, (ShadowButton) bindings[5], (FrameLayout) bindings[3], (RecyclerView) bindings[4], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        // Drops the root's mapping tag once the root is held in rootLayout.
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false. With a local field count of 0, there are no observed fields to report.
        return false;
    }
}
