package app.repository;

import android.content.Context;

import pb.d0_2;

public final class SdCardRepositoryFactory implements v8.d_2<SdCardRepository> {

    private final w9.a_2<Context> contextProvider;

    private final w9.a_2<d0_2> remoteDataSourceProvider;

    private final w9.a_2<AppPreferences> appPreferencesProvider;

    public SdCardRepositoryFactory(w9.a_2<Context> contextProvider,
                                   w9.a_2<d0_2> remoteDataSourceProvider,
                                   w9.a_2<AppPreferences> networkStatusProvider) {

        this.contextProvider = contextProvider;
        this.remoteDataSourceProvider = remoteDataSourceProvider;
        this.appPreferencesProvider = networkStatusProvider;
    }

    public static SdCardRepositoryFactory create(w9.a_2<Context> contextProvider,
                                                 w9.a_2<d0_2> remoteDataSourceProvider,
                                                 w9.a_2<AppPreferences> networkStatusProvider) {

        return new SdCardRepositoryFactory(contextProvider, remoteDataSourceProvider, networkStatusProvider);
    }

    public static SdCardRepository newInstance(Context context,
                                               d0_2 remoteDataSource,
                                               AppPreferences networkStatus) {

        return new SdCardRepository(context, remoteDataSource, networkStatus);
    }

    @Override
    public SdCardRepository get() {

        return newInstance(this.contextProvider.get(), this.remoteDataSourceProvider.get(),
                this.appPreferencesProvider.get());
    }
}
