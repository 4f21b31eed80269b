/*
 * Builds the Bluetooth object graph from one Context. initialize wires each dependency as a
 * provider and wraps all but the context in DoubleCheck, so each object is made on first use and
 * then reused. Later providers are built from earlier ones, so the client depends on the driver,
 * state manager and adapter wrapper, and the driver on the GATT client. bleClient() is the only
 * accessor for the graph, and Builder requires a non-null context before build().
 */
package component;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import adapter.AdapterStateProvider;
import app.ble.BleClient;
import app.ble.BleClientFactory;
import app.ble.BleClientImpl;
import app.ble.BleStateManager;
import app.ble.BleStateManagerFactory;
import app.ble.BluetoothAdapterWrapper;
import app.ble.BluetoothAdapterWrapperFactory;
import app.ble.gatt.GattClient;
import app.ble.gatt.GattClientFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import driver.BleDriver;
import javax.inject.Provider;

/**
 * The Bluetooth component, written in the form Dagger generates: one adapter wrapper, state
 * manager, GATT client, driver and client per component.
 */
public final class DaggerBleComponent {
  private Provider<Context> contextProvider;

  private Provider<BluetoothAdapterWrapper> bluetoothAdapterWrapperProvider;

  private Provider<BleStateManager> bleStateManagerProvider;

  private Provider<AdapterStateProvider> adapterStateProvider;

  private Provider<GattClient> gattClientProvider;

  private Provider<BleDriver> bleDriverProvider;

  private Provider<BleClientImpl> bleClientImplProvider;

  private DaggerBleComponent(Context contextParam) {
    initialize(contextParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Context contextParam) {
    // The context is held as a plain instance, so every consumer receives this same object.
    this.contextProvider = InstanceFactory.create(contextParam);
    // getDefaultAdapter is passed as a method reference, so the system adapter is looked up when
    // that provider is invoked rather than during initialize.
    this.bluetoothAdapterWrapperProvider = DoubleCheck.provider(
        BluetoothAdapterWrapperFactory.create(BluetoothAdapter::getDefaultAdapter));
    this.bleStateManagerProvider = DoubleCheck.provider(
        BleStateManagerFactory.create(bluetoothAdapterWrapperProvider));
    this.adapterStateProvider = DoubleCheck.provider(
        (Provider<AdapterStateProvider>) () -> new AdapterStateProvider(contextProvider.get()));
    // The order of these assignments matters: each factory receives the provider fields as they
    // stand at this point, so a provider assigned later would be passed as null.
    this.gattClientProvider = DoubleCheck.provider(GattClientFactory.create(contextProvider,
        bluetoothAdapterWrapperProvider, bleStateManagerProvider, adapterStateProvider));
    this.bleDriverProvider = DoubleCheck.provider((Provider<BleDriver>) () -> new BleDriver(gattClientProvider.get(),
        bluetoothAdapterWrapperProvider.get(), bleStateManagerProvider.get()));
    this.bleClientImplProvider = DoubleCheck.provider(BleClientFactory.create(
        bluetoothAdapterWrapperProvider, bleDriverProvider, bleStateManagerProvider));
  }

  public BleClient bleClient() {
    // The first call builds the client through its memoized provider; later calls return that same
    // instance.
    return bleClientImplProvider.get();
  }

  public static final class Builder {
    private Context context;

    private Builder() {
    }

    public Builder context(Context context) {
      // A null context fails here, at the setter, rather than later at build.
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    public DaggerBleComponent build() {
      // Throws if context() was never called.
      Preconditions.checkBuilderRequirement(context, Context.class);
      return new DaggerBleComponent(context);
    }
  }
}
