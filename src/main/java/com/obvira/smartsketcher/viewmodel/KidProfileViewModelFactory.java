/*
 * Dagger-style factory that builds a KidProfileViewModel from three providers and then sets its
 * analytics logger from a fourth. Every get call draws fresh values from each provider and returns
 * a new instance, so the ViewModel has no logger between its constructor and the injection step.
 */
package com.obvira.smartsketcher.viewmodel;

import app.analytics.AnalyticsLogger;

import retrofit2.Retrofit;

import app.repository.KidRepository;
import app.repository.UserStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KidProfileViewModelFactory implements Factory<KidProfileViewModel> {
    private final Provider<KidRepository> kidRepositoryProvider;
    private final Provider<UserStore> userRepositoryProvider;
    private final Provider<Retrofit> scopeProvider;
    private final Provider<AnalyticsLogger> sessionProvider;

    public KidProfileViewModelFactory(Provider<KidRepository> kidRepositoryProvider,
                                      Provider<UserStore> userRepositoryProvider, Provider<Retrofit> scopeProvider,
                                      Provider<AnalyticsLogger> sessionProvider) {
        this.kidRepositoryProvider = kidRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.scopeProvider = scopeProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public KidProfileViewModel get() {
        // The constructor receives only the repositories and Retrofit; the logger is injected
        // afterwards, so nothing in the constructor can use it.
        KidProfileViewModel instance = newInstance(kidRepositoryProvider.get(), userRepositoryProvider.get(),
                scopeProvider.get());
        KidProfileViewModelInjector.injectAnalytics(instance, sessionProvider.get());
        return instance;
    }

    public static KidProfileViewModelFactory create(Provider<KidRepository> kidRepositoryProvider,
                                                    Provider<UserStore> userRepositoryProvider, Provider<Retrofit> scopeProvider,
                                                    Provider<AnalyticsLogger> sessionProvider) {
        return new KidProfileViewModelFactory(kidRepositoryProvider, userRepositoryProvider,
                scopeProvider, sessionProvider);
    }

    /**
     * Static path that bypasses the providers; an instance made here has no analytics logger from
     * this call.
     */
    public static KidProfileViewModel newInstance(KidRepository kidRepository,
                                                  UserStore userRepository, Retrofit remoteSource) {
        return new KidProfileViewModel(kidRepository, userRepository, remoteSource);
    }
}
