/*
 * Dagger-Android injector for BleDeviceSelectionDialog; its nested Builder creates one from a
 * dialog instance.
 */
package app.injection;

import app.dialog.BleDeviceSelectionDialog;
import dagger.android.AndroidInjector;

public interface BleDeviceSelectionSubcomponent extends AndroidInjector<BleDeviceSelectionDialog> {
    interface Builder extends AndroidInjector.Factory<BleDeviceSelectionDialog> {
    }
}
