/*
 * Dagger factory that makes a new BleStateManager from the provided adapter wrapper; newInstance
 * builds one directly from a wrapper.
 */
package app.ble;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BleStateManagerFactory implements Factory<BleStateManager> {
  private final Provider<BluetoothAdapterWrapper> adapterProvider;

  public BleStateManagerFactory(Provider<BluetoothAdapterWrapper> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static BleStateManagerFactory create(Provider<BluetoothAdapterWrapper> adapter) {
    return new BleStateManagerFactory(adapter);
  }

  public static BleStateManager newInstance(BluetoothAdapterWrapper adapter) {
    return new BleStateManager(adapter);
  }

  @Override
  public BleStateManager get() {
    return newInstance(adapterProvider.get());
  }
}
