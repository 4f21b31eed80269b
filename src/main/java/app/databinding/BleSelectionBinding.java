/*
 * Exposes the views of a BLE selection layout as public final fields: a select ShadowButton, a
 * frame container, a RecyclerView device list, and title and message texts. A subclass finds the
 * views and passes them to the protected constructor, which sets each field once.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartsketcher.ui.customview.ShadowButton;

public abstract class BleSelectionBinding extends ViewDataBinding {

    // views
    public final ShadowButton btnSelectionBleSelect;
    public final FrameLayout flSelectionDevicesContainer;
    public final RecyclerView rvSelectionBleDevicesList;
    public final AppCompatTextView tvSelectionBleSelectMessage;
    public final AppCompatTextView tvSelectionBleSelectTitle;

    /**
     * Parameters run in alphabetical order of name, so the message text comes before the title;
     * both are AppCompatTextViews, and swapping them compiles but binds them crosswise.
     */
    protected BleSelectionBinding(Object component, View root, int localFieldCount,
        ShadowButton btnSelectionBleSelect
        , FrameLayout flSelectionDevicesContainer
        , RecyclerView rvSelectionBleDevicesList
        , AppCompatTextView tvSelectionBleSelectMessage
        , AppCompatTextView tvSelectionBleSelectTitle
        ) {
        super(component, root, localFieldCount);
        this.btnSelectionBleSelect = btnSelectionBleSelect;
        this.flSelectionDevicesContainer = flSelectionDevicesContainer;
        this.rvSelectionBleDevicesList = rvSelectionBleDevicesList;
        this.tvSelectionBleSelectMessage = tvSelectionBleSelectMessage;
        this.tvSelectionBleSelectTitle = tvSelectionBleSelectTitle;
    }

}
