package app.repository;

import android.content.Context;

import retrofit2.Retrofit;

/**
 * Creates a new SdCardRepository on each get() call from the Context, Retrofit and AppPreferences
 * providers. create and newInstance are static shortcuts, and newInstance exists because the
 * repository constructor is package-private. The constructor's third parameter is named
 * networkStatusProvider but is stored as appPreferencesProvider.
 */
public final class SdCardRepositoryFactory implements dagger.internal.Factory<SdCardRepository> {

    private final javax.inject.Provider<Context> contextProvider;

    private final javax.inject.Provider<Retrofit> remoteDataSourceProvider;

    private final javax.inject.Provider<AppPreferences> appPreferencesProvider;

    public SdCardRepositoryFactory(javax.inject.Provider<Context> contextProvider,
                                   javax.inject.Provider<Retrofit> remoteDataSourceProvider,
                                   javax.inject.Provider<AppPreferences> networkStatusProvider) {

        this.contextProvider = contextProvider;
        this.remoteDataSourceProvider = remoteDataSourceProvider;
        this.appPreferencesProvider = networkStatusProvider;
    }

    public static SdCardRepositoryFactory create(javax.inject.Provider<Context> contextProvider,
                                                 javax.inject.Provider<Retrofit> remoteDataSourceProvider,
                                                 javax.inject.Provider<AppPreferences> networkStatusProvider) {

        return new SdCardRepositoryFactory(contextProvider, remoteDataSourceProvider, networkStatusProvider);
    }

    public static SdCardRepository newInstance(Context context,
                                               Retrofit remoteDataSource,
                                               AppPreferences preferences) {

        return new SdCardRepository(context, remoteDataSource, preferences);
    }

    @Override
    public SdCardRepository get() {

        // Each instance has its own subjects, download call and task. Observers of one
        // repository's progressSubject see nothing from downloads started through another
        // instance.
        return newInstance(this.contextProvider.get(), this.remoteDataSourceProvider.get(),
                this.appPreferencesProvider.get());
    }
}
