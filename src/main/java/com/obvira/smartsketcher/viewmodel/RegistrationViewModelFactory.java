/*
 * Dagger-style factory that builds a RegistrationViewModel from four providers and then fills its
 * resources and remoteSettings fields from two more. Every get call draws fresh values and returns
 * a new instance. Because injection follows construction, the constructor's stored-session wipe
 * starts before those two fields are set.
 */
package com.obvira.smartsketcher.viewmodel;

import app.core.RemoteSettings;

import retrofit2.Retrofit;

import app.repository.KidRepository;
import app.repository.LanguageRepository;
import app.repository.StringRepository;
import app.repository.UserStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationViewModelFactory implements Factory<RegistrationViewModel> {
    private final Provider<Retrofit> scopeProvider;

    /**
     * Supplies the LanguageRepository the ViewModel uses for the current language code.
     */
    private final Provider<LanguageRepository> sessionRepositoryProvider;

    private final Provider<UserStore> userRepositoryProvider;

    private final Provider<KidRepository> kidRepositoryProvider;
    private final Provider<StringRepository> resourcesProvider;
    /**
     * Supplies the RemoteSettings whose blocked-email list submitForm consults.
     */
    private final Provider<RemoteSettings> emailValidatorProvider;

    public RegistrationViewModelFactory(Provider<Retrofit> scopeProvider,
                                        Provider<LanguageRepository> sessionRepositoryProvider, Provider<UserStore> userRepositoryProvider,
                                        Provider<KidRepository> kidRepositoryProvider, Provider<StringRepository> resourcesProvider, Provider<RemoteSettings> emailValidatorProvider) {
        this.scopeProvider = scopeProvider;
        this.sessionRepositoryProvider = sessionRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.kidRepositoryProvider = kidRepositoryProvider;
        this.resourcesProvider = resourcesProvider;
        this.emailValidatorProvider = emailValidatorProvider;
    }

    @Override
    public RegistrationViewModel get() {
        // Argument order must match the constructor: Retrofit, language repository, user store,
        // kid repository.
        RegistrationViewModel instance = newInstance(scopeProvider.get(), sessionRepositoryProvider.get(),
                userRepositoryProvider.get(), kidRepositoryProvider.get());
        // Both injections must be done before submitForm runs, because it reads remoteSettings and
        // the dialogs it opens read resources.
        RegistrationViewModelInjector.injectResources(instance, resourcesProvider.get());
        RegistrationViewModelInjector.injectRemoteSettings(instance, emailValidatorProvider.get());
        return instance;
    }

    public static RegistrationViewModelFactory create(Provider<Retrofit> scopeProvider,
                                                      Provider<LanguageRepository> sessionRepositoryProvider, Provider<UserStore> userRepositoryProvider,
                                                      Provider<KidRepository> kidRepositoryProvider, Provider<StringRepository> resourcesProvider, Provider<RemoteSettings> emailValidatorProvider) {
        return new RegistrationViewModelFactory(scopeProvider, sessionRepositoryProvider,
                userRepositoryProvider, kidRepositoryProvider, resourcesProvider, emailValidatorProvider);
    }

    /**
     * Builds without the two injected fields, so a caller using this directly gets null resources
     * and remoteSettings until they are set.
     */
    public static RegistrationViewModel newInstance(Retrofit remoteDataSource,
                                                    LanguageRepository languageRepository, UserStore userRepository,
                                                    KidRepository kidRepository) {
        return new RegistrationViewModel(remoteDataSource, languageRepository, userRepository,
                kidRepository);
    }
}
