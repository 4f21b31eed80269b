/*
 * Dagger factory that builds a BleClientImpl from three providers: the adapter wrapper, the driver
 * and the state manager.
 */
package app.ble;

import dagger.internal.Factory;
import driver.BleDriver;
import javax.inject.Provider;

public final class BleClientFactory implements Factory<BleClientImpl> {
  private final Provider<BluetoothAdapterWrapper> bleAdapterProvider;
  private final Provider<BleDriver> bleDriverProvider;
  private final Provider<BleStateManager> stateManagerProvider;

  public BleClientFactory(
      Provider<BluetoothAdapterWrapper> bleAdapterProvider,
      Provider<BleDriver> bleDriverProvider,
      Provider<BleStateManager> stateManagerProvider) {
    this.bleAdapterProvider = bleAdapterProvider;
    this.bleDriverProvider = bleDriverProvider;
    this.stateManagerProvider = stateManagerProvider;
  }

  public static BleClientFactory create(
      Provider<BluetoothAdapterWrapper> bleAdapterProvider,
      Provider<BleDriver> bleDriverProvider,
      Provider<BleStateManager> stateManagerProvider) {
    return new BleClientFactory(bleAdapterProvider, bleDriverProvider, stateManagerProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies build a client directly, without going
   * through providers.
   */
  public static BleClientImpl newInstance(
      BluetoothAdapterWrapper bleAdapter,
      BleDriver bleDriver,
      BleStateManager stateManager) {
    return new BleClientImpl(bleAdapter, bleDriver, stateManager);
  }

  @Override
  public BleClientImpl get() {
    return newInstance(
        bleAdapterProvider.get(), bleDriverProvider.get(), stateManagerProvider.get());
  }
}
