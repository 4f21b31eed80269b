package app.repository;

import com.obvira.smartsketcher.db.AppDatabase;

import pb.d0_2;

public final class KidRepositoryFactory implements v8.d_2<KidRepository> {

    private final w9.a_2<d0_2> remoteDataSourceProvider;

    private final w9.a_2<UserStore> userStoreProvider;

    private final w9.a_2<AppDatabase> appDatabaseProvider;

    public KidRepositoryFactory(w9.a_2<d0_2> remoteDataSourceProvider,
                                w9.a_2<UserStore> userStoreProvider,
                                w9.a_2<AppDatabase> appDatabaseProvider) {

        this.remoteDataSourceProvider = remoteDataSourceProvider;
        this.userStoreProvider = userStoreProvider;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    public static KidRepositoryFactory create(w9.a_2<d0_2> remoteDataSourceProvider,
                                              w9.a_2<UserStore> userStoreProvider,
                                              w9.a_2<AppDatabase> appDatabaseProvider) {

        return new KidRepositoryFactory(remoteDataSourceProvider, userStoreProvider, appDatabaseProvider);
    }

    public static KidRepository newInstance(d0_2 remoteDataSource,
                                            UserStore session) {
        return new KidRepository(remoteDataSource, session);
    }

    @Override
    public KidRepository get() {
        KidRepository instance = newInstance(remoteDataSourceProvider.get(), userStoreProvider.get());

        KidRepositoryMembersInjector.injectDatabase(instance, appDatabaseProvider.get());

        return instance;
    }
}
