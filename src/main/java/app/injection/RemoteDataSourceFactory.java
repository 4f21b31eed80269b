package app.injection;

import app.di.Factory;
import app.di.Preconditions;
import app.provider.Provider;
import app.remote.RemoteDataSource;
import app.sync.SyncScheduler;

/**
 * Supplies a RemoteDataSource from module.provideRetrofit, which needs a SyncScheduler.
 */
public final class RemoteDataSourceFactory implements Factory<RemoteDataSource> {
    private final AppModule module;
    private final Provider<SyncScheduler> syncSchedulerProvider;

    public RemoteDataSourceFactory(
            AppModule module,
            Provider<SyncScheduler> syncSchedulerProvider)
    {
        this.module = module;
        this.syncSchedulerProvider = syncSchedulerProvider;
    }

    public static RemoteDataSourceFactory create(AppModule module, Provider<SyncScheduler> syncSchedulerProvider) {
        return new RemoteDataSourceFactory(module, syncSchedulerProvider);
    }

    public static RemoteDataSource provideRemoteDataSource(AppModule module, SyncScheduler syncScheduler) {
        return Preconditions.checkNotNull(module.provideRetrofit(syncScheduler));
    }

    @Override
    public RemoteDataSource get() {
        // Each get() first takes a SyncScheduler from its provider and then calls provideRetrofit;
        // the whole chain runs again on every call.
        return provideRemoteDataSource(module, syncSchedulerProvider.get());
    }
}
