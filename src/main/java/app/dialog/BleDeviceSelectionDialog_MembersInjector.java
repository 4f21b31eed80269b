/*
 * Static member-injection setter that assigns the given view model factory directly to a
 * BleDeviceSelectionDialog's field.
 */
package app.dialog;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;


public final class BleDeviceSelectionDialog_MembersInjector {

    public static void injectViewModelFactory(
            BleDeviceSelectionDialog instance, ViewModelProviderFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
