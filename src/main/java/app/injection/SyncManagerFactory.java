package app.injection;

import android.content.Context;

import app.di.Factory;
import app.di.Preconditions;
import app.provider.Provider;
import app.sync.SyncManager;

/**
 * Supplies a SyncManager made by module.provideHttpCache from the injected Context.
 */
public final class SyncManagerFactory implements Factory<SyncManager> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public SyncManagerFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static SyncManagerFactory create(AppModule module, Provider<Context> contextProvider) {
        return new SyncManagerFactory(module, contextProvider);
    }

    public static SyncManager provideSyncManager(AppModule module, Context context) {
        return Preconditions.checkNotNull(module.provideHttpCache(context));
    }

    @Override
    public SyncManager get() {
        // The provider and the module are called on every get(); no instance is kept here.
        return provideSyncManager(module, contextProvider.get());
    }
}
