package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for item_ble_device, the projector row of the BLE device choice: the same views and ids as
 * item_sd_card_device, so DeviceBindingImpl binds it.
 */
public class SmartSketcherInfoBindingImpl extends DeviceBindingImpl {

    public SmartSketcherInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        super(bindingComponent, root);
    }
}
