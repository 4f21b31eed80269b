package app.injection;

import android.content.Context;

import app.ble.BleClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a BleClient built by module.provideStoreInfo with the Context from the provider.
 */
public final class CacheStoreFactory implements Factory<BleClient> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public CacheStoreFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static CacheStoreFactory create(AppModule module, Provider<Context> contextProvider) {
        return new CacheStoreFactory(module, contextProvider);
    }

    public static BleClient provideCacheStore(AppModule module, Context context) {
        return Preconditions.checkNotNull(module.provideStoreInfo(context));
    }

    @Override
    public BleClient get() {
        // Each get() asks the provider and the module again; nothing is cached in this factory.
        return provideCacheStore(module, contextProvider.get());
    }
}
