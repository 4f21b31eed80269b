package app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import okhttp3.OkHttpClient;

/**
 * Supplies a Retrofit from module.provideRetrofit, which needs a OkHttpClient.
 */
public final class RemoteDataSourceFactory implements Factory<Retrofit> {
    private final AppModule module;
    private final Provider<OkHttpClient> syncSchedulerProvider;

    public RemoteDataSourceFactory(
            AppModule module,
            Provider<OkHttpClient> syncSchedulerProvider)
    {
        this.module = module;
        this.syncSchedulerProvider = syncSchedulerProvider;
    }

    public static RemoteDataSourceFactory create(AppModule module, Provider<OkHttpClient> syncSchedulerProvider) {
        return new RemoteDataSourceFactory(module, syncSchedulerProvider);
    }

    public static Retrofit provideRemoteDataSource(AppModule module, OkHttpClient syncScheduler) {
        return Preconditions.checkNotNull(module.provideRetrofit(syncScheduler));
    }

    @Override
    public Retrofit get() {
        // Each get() first takes a OkHttpClient from its provider and then calls provideRetrofit;
        // the whole chain runs again on every call.
        return provideRemoteDataSource(module, syncSchedulerProvider.get());
    }
}
