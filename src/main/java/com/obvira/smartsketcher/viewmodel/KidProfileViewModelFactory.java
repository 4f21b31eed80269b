package com.obvira.smartsketcher.viewmodel;

import app.analytics.AnalyticsLogger;

import remote.RemoteDataSource;

import app.repository.KidRepository;
import app.repository.UserStore;

import v8.d_2;

import w9.a_2;

/**
 * Builds KidProfileViewModel from its constructor dependencies, then sets the session field in a
 * separate step.
 */
public final class KidProfileViewModelFactory implements d_2<KidProfileViewModel> {
    private final a_2<KidRepository> kidRepositoryProvider;
    private final a_2<UserStore> userRepositoryProvider;
    private final a_2<RemoteDataSource> scopeProvider;
    private final a_2<AnalyticsLogger> sessionProvider;

    public KidProfileViewModelFactory(a_2<KidRepository> kidRepositoryProvider,
                                      a_2<UserStore> userRepositoryProvider, a_2<RemoteDataSource> scopeProvider,
                                      a_2<AnalyticsLogger> sessionProvider) {
        this.kidRepositoryProvider = kidRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.scopeProvider = scopeProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public KidProfileViewModel get() {
        KidProfileViewModel instance = newInstance(kidRepositoryProvider.get(), userRepositoryProvider.get(),
                scopeProvider.get());
        // Must run after construction, because the constructor never sees the session.
        SettingsFieldInjector.injectSession(instance, sessionProvider.get());
        return instance;
    }

    public static KidProfileViewModelFactory create(a_2<KidRepository> kidRepositoryProvider,
                                                    a_2<UserStore> userRepositoryProvider, a_2<RemoteDataSource> scopeProvider,
                                                    a_2<AnalyticsLogger> sessionProvider) {
        return new KidProfileViewModelFactory(kidRepositoryProvider, userRepositoryProvider,
                scopeProvider, sessionProvider);
    }

    /**
     * Skips the session step, so callers using this directly must set session before a
     * registration response arrives.
     */
    public static KidProfileViewModel newInstance(KidRepository kidRepository,
                                                  UserStore userRepository, RemoteDataSource remoteSource) {
        return new KidProfileViewModel(kidRepository, userRepository, remoteSource);
    }
}
