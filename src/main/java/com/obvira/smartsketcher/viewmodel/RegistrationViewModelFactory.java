package com.obvira.smartsketcher.viewmodel;

import app.core.RemoteSettings;

import remote.RemoteDataSource;

import app.repository.KidRepository;
import app.repository.LanguageRepository;
import app.repository.StringRepository;
import app.repository.UserStore;

import v8.d_2;

import w9.a_2;

/**
 * Builds RegistrationViewModel. Four dependencies go through the constructor and two are set as
 * fields afterwards.
 */
public final class RegistrationViewModelFactory implements d_2<RegistrationViewModel> {
    private final a_2<RemoteDataSource> scopeProvider;

    private final a_2<LanguageRepository> sessionRepositoryProvider;

    private final a_2<UserStore> userRepositoryProvider;

    private final a_2<KidRepository> kidRepositoryProvider;
    private final a_2<StringRepository> resourcesProvider;
    private final a_2<RemoteSettings> emailValidatorProvider;

    public RegistrationViewModelFactory(a_2<RemoteDataSource> scopeProvider,
                                        a_2<LanguageRepository> sessionRepositoryProvider, a_2<UserStore> userRepositoryProvider,
                                        a_2<KidRepository> kidRepositoryProvider, a_2<StringRepository> resourcesProvider, a_2<RemoteSettings> emailValidatorProvider) {
        this.scopeProvider = scopeProvider;
        this.sessionRepositoryProvider = sessionRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.kidRepositoryProvider = kidRepositoryProvider;
        this.resourcesProvider = resourcesProvider;
        this.emailValidatorProvider = emailValidatorProvider;
    }

    @Override
    public RegistrationViewModel get() {
        // The constructor already starts clearing stored kids and the user here, before resources
        // and emailValidator are set.
        RegistrationViewModel instance = newInstance(scopeProvider.get(), sessionRepositoryProvider.get(),
                userRepositoryProvider.get(), kidRepositoryProvider.get());
        // Both fields must be set before submitForm or any dialog runs, because those read them.
        ViewModelFieldInjector.injectResources(instance, resourcesProvider.get());
        ViewModelFieldInjector.injectEmailValidator(instance, emailValidatorProvider.get());
        return instance;
    }

    public static RegistrationViewModelFactory create(a_2<RemoteDataSource> scopeProvider,
                                                      a_2<LanguageRepository> sessionRepositoryProvider, a_2<UserStore> userRepositoryProvider,
                                                      a_2<KidRepository> kidRepositoryProvider, a_2<StringRepository> resourcesProvider, a_2<RemoteSettings> emailValidatorProvider) {
        return new RegistrationViewModelFactory(scopeProvider, sessionRepositoryProvider,
                userRepositoryProvider, kidRepositoryProvider, resourcesProvider, emailValidatorProvider);
    }

    /**
     * Leaves resources and emailValidator null, so callers must set them before submitting a form.
     */
    public static RegistrationViewModel newInstance(RemoteDataSource remoteDataSource,
                                                    LanguageRepository sessionRepository, UserStore userRepository,
                                                    KidRepository kidRepository) {
        return new RegistrationViewModel(remoteDataSource, sessionRepository, userRepository,
                kidRepository);
    }
}
