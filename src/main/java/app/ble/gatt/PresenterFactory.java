package app.ble.gatt;

import android.content.Context;

import app.ble.BleStateManager;

import app.ble.BluetoothAdapterWrapper;

import app.event.ResponseEvent;

import v8.d_2;

import w9.a_2;

/**
 * Builds a GattClient from four providers; get() resolves every provider on each call, so nothing
 * is cached here.
 */
public final class PresenterFactory implements d_2<GattClient> {
  private final a_2<Context> contextProvider;

  private final a_2<BluetoothAdapterWrapper> sourceProvider;

  private final a_2<BleStateManager> repositoryProvider;

  private final a_2<ResponseEvent> settingsProvider;

  public PresenterFactory(a_2<Context> contextProvider,
      a_2<BluetoothAdapterWrapper> sourceProvider,
      a_2<BleStateManager> repositoryProvider,
      a_2<ResponseEvent> settingsProvider) {
    this.contextProvider = contextProvider;
    this.sourceProvider = sourceProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  public static PresenterFactory create(a_2<Context> contextProvider,
      a_2<BluetoothAdapterWrapper> sourceProvider,
      a_2<BleStateManager> repositoryProvider,
      a_2<ResponseEvent> settingsProvider) {
    return new PresenterFactory(contextProvider, sourceProvider, repositoryProvider, settingsProvider);
  }

  /**
   * Direct construction for callers that already hold the four dependencies, bypassing the
   * providers.
   */
  public static GattClient newPresenter(Context context, BluetoothAdapterWrapper source,
      BleStateManager repository, ResponseEvent settings) {
    return new GattClient(context, source, repository, settings);
  }

  @Override
  public GattClient get() {
    // Arguments keep the GattClient constructor order: context, adapter wrapper, state manager,
    // response event.
    return newPresenter(contextProvider.get(), sourceProvider.get(), repositoryProvider.get(), settingsProvider.get());
  }
}
