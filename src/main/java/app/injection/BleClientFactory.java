/*
 * Dagger factory for BleClient: get() takes a Context from its provider and passes it to
 * AppModule.provideBleClient. Preconditions.checkNotNull rejects a null result with a
 * NullPointerException. The static provideBleClient does the same with a Context already in hand.
 */
package app.injection;

import android.content.Context;

import app.ble.BleClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a BleClient built by module.provideBleClient with the Context from the provider.
 */
public final class BleClientFactory implements Factory<BleClient> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public BleClientFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static BleClientFactory create(AppModule module, Provider<Context> contextProvider) {
        return new BleClientFactory(module, contextProvider);
    }

    public static BleClient provideBleClient(AppModule module, Context context) {
        return Preconditions.checkNotNull(module.provideBleClient(context));
    }

    @Override
    public BleClient get() {
        // The module is called again on every get(), because this class keeps no instance.
        return provideBleClient(module, contextProvider.get());
    }
}
