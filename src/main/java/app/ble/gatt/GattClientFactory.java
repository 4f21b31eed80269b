/*
 * Dagger-style factory that produces GattClient instances from four injected providers. create
 * only wraps the providers in a new factory. get asks each provider for its value once per call
 * and hands the four results to newInstance, which calls the GattClient constructor directly. Code
 * that already holds the dependencies can call newInstance itself and skip the providers.
 */
package app.ble.gatt;

import android.content.Context;

import app.ble.BleStateManager;

import app.ble.BluetoothAdapterWrapper;

import adapter.AdapterStateProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GattClientFactory implements Factory<GattClient> {
  private final Provider<Context> contextProvider;

  private final Provider<BluetoothAdapterWrapper> sourceProvider;

  private final Provider<BleStateManager> repositoryProvider;

  private final Provider<AdapterStateProvider> settingsProvider;

  public GattClientFactory(Provider<Context> contextProvider,
      Provider<BluetoothAdapterWrapper> sourceProvider,
      Provider<BleStateManager> repositoryProvider,
      Provider<AdapterStateProvider> settingsProvider) {
    this.contextProvider = contextProvider;
    this.sourceProvider = sourceProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  public static GattClientFactory create(Provider<Context> contextProvider,
      Provider<BluetoothAdapterWrapper> sourceProvider,
      Provider<BleStateManager> repositoryProvider,
      Provider<AdapterStateProvider> settingsProvider) {
    return new GattClientFactory(contextProvider, sourceProvider, repositoryProvider, settingsProvider);
  }

  /**
   * Takes resolved dependencies rather than providers, so it does no lookup of its own and simply
   * forwards them in constructor order.
   */
  public static GattClient newInstance(Context context, BluetoothAdapterWrapper source,
      BleStateManager repository, AdapterStateProvider settings) {
    return new GattClient(context, source, repository, settings);
  }

  @Override
  public GattClient get() {
    // Arguments keep the GattClient constructor order: context, adapter wrapper, state manager,
    // adapter state provider.
    return newInstance(contextProvider.get(), sourceProvider.get(), repositoryProvider.get(), settingsProvider.get());
  }
}
