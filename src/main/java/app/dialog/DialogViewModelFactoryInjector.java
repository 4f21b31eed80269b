package app.dialog;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import s8.a_2;

/**
 * Sets viewModelFactory on a BleDeviceSelectionDialog, not on this package's delete dialog.
 */
public final class DialogViewModelFactoryInjector implements a_2<BleDeviceSelectionDialog> {

    public static void injectViewModelFactory(
            BleDeviceSelectionDialog instance, ViewModelProviderFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
