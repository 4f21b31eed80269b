package app.injection;

import app.di.Factory;
import app.di.Preconditions;
import app.provider.Provider;
import app.sync.SyncManager;
import app.sync.SyncScheduler;

/**
 * Supplies a SyncScheduler from module.provideOkHttpClient, so it depends on a SyncManager.
 */
public final class SyncSchedulerFactory implements Factory<SyncScheduler> {
    private final AppModule module;
    private final Provider<SyncManager> syncManagerProvider;

    public SyncSchedulerFactory(AppModule module, Provider<SyncManager> syncManagerProvider) {
        this.module = module;
        this.syncManagerProvider = syncManagerProvider;
    }

    public static SyncSchedulerFactory create(
            AppModule module, Provider<SyncManager> syncManagerProvider)
    {
        return new SyncSchedulerFactory(module, syncManagerProvider);
    }

    public static SyncScheduler provideSyncScheduler(AppModule module, SyncManager syncManager) {
        return Preconditions.checkNotNull(module.provideOkHttpClient(syncManager));
    }

    @Override
    public SyncScheduler get() {
        // On each call the SyncManager is fetched from its provider first and then passed to the
        // module.
        return provideSyncScheduler(module, syncManagerProvider.get());
    }
}
