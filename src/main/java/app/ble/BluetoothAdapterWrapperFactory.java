/*
 * Dagger factory that wraps the BluetoothAdapter its provider supplies, making one new wrapper per
 * get().
 */
package app.ble;

import android.bluetooth.BluetoothAdapter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BluetoothAdapterWrapperFactory implements Factory<BluetoothAdapterWrapper> {
  private final Provider<BluetoothAdapter> adapterProvider;

  public BluetoothAdapterWrapperFactory(Provider<BluetoothAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static BluetoothAdapterWrapperFactory create(Provider<BluetoothAdapter> adapterProvider) {
    return new BluetoothAdapterWrapperFactory(adapterProvider);
  }

  public static BluetoothAdapterWrapper newInstance(BluetoothAdapter adapter) {
    return new BluetoothAdapterWrapper(adapter);
  }

  @Override
  public BluetoothAdapterWrapper get() {
    // Fetches a fresh adapter from the provider on every call; newInstance serves callers that
    // already hold an adapter.
    return newInstance(adapterProvider.get());
  }
}
