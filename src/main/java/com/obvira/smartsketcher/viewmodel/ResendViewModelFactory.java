/*
 * Builds ResendViewModel objects for Dagger from four providers: three values go to the
 * constructor, and the string repository is set afterwards through ResendViewModelMembersInjector.
 * get fetches a fresh value from each provider on every call, so how often instances are shared
 * depends on how the providers were bound.
 */
package com.obvira.smartsketcher.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.core.RemoteSettings;

import app.repository.StringRepository;

import app.repository.UserStore;

import retrofit2.Retrofit;

public final class ResendViewModelFactory implements Factory<ResendViewModel> {
    private final Provider<Retrofit> dataSourceProvider;

    private final Provider<UserStore> repositoryProvider;

    private final Provider<RemoteSettings> storeProvider;

    private final Provider<StringRepository> settingsProvider;

    public ResendViewModelFactory(Provider<Retrofit> dataSourceProvider,
                                           Provider<UserStore> repositoryProvider,
                                           Provider<RemoteSettings> storeProvider,
                                           Provider<StringRepository> settingsProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.repositoryProvider = repositoryProvider;
        this.storeProvider = storeProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Static entry point that only wraps the constructor, keeping the same provider order of
     * Retrofit, UserStore, RemoteSettings and StringRepository.
     */
    public static ResendViewModelFactory create(
            Provider<Retrofit> dataSourceProvider,
            Provider<UserStore> repositoryProvider,
            Provider<RemoteSettings> storeProvider,
            Provider<StringRepository> settingsProvider) {
        return new ResendViewModelFactory(dataSourceProvider, repositoryProvider, storeProvider, settingsProvider);
    }

    /**
     * The strings field stays unset here, so a caller using this directly has to call
     * ResendViewModelMembersInjector.injectStrings itself.
     */
    public static ResendViewModel createViewModel(Retrofit dataSource,
                                                         UserStore repository,
                                                         RemoteSettings store) {
        return new ResendViewModel(dataSource, repository, store);
    }

    @Override
    public ResendViewModel get() {
        // injectStrings needs an already built instance, so the repository is assigned only after
        // the constructor has run.
        ResendViewModel instance = createViewModel(dataSourceProvider.get(), repositoryProvider.get(), storeProvider.get());
        ResendViewModelMembersInjector.injectStrings(instance, settingsProvider.get());
        return instance;
    }
}
