package app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Supplies a OkHttpClient from module.provideOkHttpClient, so it depends on a Cache.
 */
public final class SyncSchedulerFactory implements Factory<OkHttpClient> {
    private final AppModule module;
    private final Provider<Cache> syncManagerProvider;

    public SyncSchedulerFactory(AppModule module, Provider<Cache> syncManagerProvider) {
        this.module = module;
        this.syncManagerProvider = syncManagerProvider;
    }

    public static SyncSchedulerFactory create(
            AppModule module, Provider<Cache> syncManagerProvider)
    {
        return new SyncSchedulerFactory(module, syncManagerProvider);
    }

    public static OkHttpClient provideSyncScheduler(AppModule module, Cache syncManager) {
        return Preconditions.checkNotNull(module.provideOkHttpClient(syncManager));
    }

    @Override
    public OkHttpClient get() {
        // On each call the Cache is fetched from its provider first and then passed to the
        // module.
        return provideSyncScheduler(module, syncManagerProvider.get());
    }
}
