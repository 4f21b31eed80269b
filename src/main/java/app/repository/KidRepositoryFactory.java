package app.repository;

import com.obvira.smartsketcher.db.AppDatabase;

import retrofit2.Retrofit;

/**
 * Builds a KidRepository on each get() call in two steps: the constructor receives the Retrofit
 * and UserStore from their providers, then KidRepositoryMembersInjector assigns the AppDatabase.
 * Because the database arrives only after construction, the KidRepository constructor must not
 * touch it. Every call resolves all three providers again. create and newInstance are static
 * shortcuts for building the factory and the bare repository.
 */
public final class KidRepositoryFactory implements dagger.internal.Factory<KidRepository> {

    private final javax.inject.Provider<Retrofit> remoteDataSourceProvider;

    private final javax.inject.Provider<UserStore> userStoreProvider;

    private final javax.inject.Provider<AppDatabase> appDatabaseProvider;

    public KidRepositoryFactory(javax.inject.Provider<Retrofit> remoteDataSourceProvider,
                                javax.inject.Provider<UserStore> userStoreProvider,
                                javax.inject.Provider<AppDatabase> appDatabaseProvider) {

        this.remoteDataSourceProvider = remoteDataSourceProvider;
        this.userStoreProvider = userStoreProvider;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    public static KidRepositoryFactory create(javax.inject.Provider<Retrofit> remoteDataSourceProvider,
                                              javax.inject.Provider<UserStore> userStoreProvider,
                                              javax.inject.Provider<AppDatabase> appDatabaseProvider) {

        return new KidRepositoryFactory(remoteDataSourceProvider, userStoreProvider, appDatabaseProvider);
    }

    public static KidRepository newInstance(Retrofit remoteDataSource,
                                            UserStore session) {
        return new KidRepository(remoteDataSource, session);
    }

    @Override
    public KidRepository get() {
        KidRepository instance = newInstance(remoteDataSourceProvider.get(), userStoreProvider.get());

        // Without this step, every database-backed method of the returned repository would fail on
        // a null database.
        KidRepositoryMembersInjector.injectDatabase(instance, appDatabaseProvider.get());

        return instance;
    }
}
