package com.obvira.smartsketcher.viewmodel;

import v8.Factory;

import w9.Provider;

import app.core.RemoteSettings;

import app.repository.StringRepository;

import app.repository.UserStore;

import pb.d0_2;

public final class SketchViewModelFactory implements Factory<ResendViewModel> {
    private final Provider<d0_2> dataSourceProvider;

    private final Provider<UserStore> repositoryProvider;

    private final Provider<RemoteSettings> storeProvider;

    /**
     * This is not a constructor argument. get passes its value through the members injector once
     * the view model exists.
     */
    private final Provider<StringRepository> settingsProvider;

    public SketchViewModelFactory(Provider<d0_2> dataSourceProvider,
                                           Provider<UserStore> repositoryProvider,
                                           Provider<RemoteSettings> storeProvider,
                                           Provider<StringRepository> settingsProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.repositoryProvider = repositoryProvider;
        this.storeProvider = storeProvider;
        this.settingsProvider = settingsProvider;
    }

    public static SketchViewModelFactory create(
            Provider<d0_2> dataSourceProvider,
            Provider<UserStore> repositoryProvider,
            Provider<RemoteSettings> storeProvider,
            Provider<StringRepository> settingsProvider) {
        return new SketchViewModelFactory(dataSourceProvider, repositoryProvider, storeProvider, settingsProvider);
    }

    /**
     * The strings field stays unset here, so a caller using this directly has to call
     * SketchViewModelMembersInjector.injectValue itself.
     */
    public static ResendViewModel createViewModel(d0_2 dataSource,
                                                         UserStore repository,
                                                         RemoteSettings store) {
        return new ResendViewModel(dataSource, repository, store);
    }

    @Override
    public ResendViewModel get() {
        ResendViewModel instance = createViewModel(dataSourceProvider.get(), repositoryProvider.get(), storeProvider.get());
        // This runs after the constructor returns, so the ResendViewModel constructor never sees
        // strings set.
        SketchViewModelMembersInjector.injectValue(instance, settingsProvider.get());
        return instance;
    }
}
