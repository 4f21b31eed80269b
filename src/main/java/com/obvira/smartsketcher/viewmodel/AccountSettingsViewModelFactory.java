/*
 * Builds AccountSettingsViewModel from seven providers. Six are passed to the constructor through
 * newInstance. The seventh supplies the AnalyticsLogger, which get assigns through
 * AccountSettingsViewModelMembersInjector only after the instance exists. Each get call asks every
 * provider for a value and constructs a new view model.
 */
package com.obvira.smartsketcher.viewmodel;

import app.analytics.AnalyticsLogger;

import dagger.internal.Factory;

import retrofit2.Retrofit;

import javax.inject.Provider;

import app.repository.AppPreferences;
import app.repository.KidRepository;
import app.repository.SdCardRepository;
import app.repository.UserStore;

public final class AccountSettingsViewModelFactory implements Factory<AccountSettingsViewModel> {
    private final Provider<AppPreferences> settingsRepositoryProvider;
    private final Provider<UserStore> userRepositoryProvider;
    private final Provider<KidRepository> notificationRepositoryProvider;
    private final Provider<SdCardRepository> sdCardRepositoryProvider;
    private final Provider<Retrofit> serviceFactoryProvider;
    private final Provider<SessionViewModel> sessionViewModelProvider;
    /**
     * Supplies the AnalyticsLogger that get injects into the analyticsLogger field; it is never
     * passed to the constructor.
     */
    private final Provider<AnalyticsLogger> navigatorProvider;

    public AccountSettingsViewModelFactory(Provider<AppPreferences> settingsRepositoryProvider, Provider<UserStore> userRepositoryProvider, Provider<KidRepository> notificationRepositoryProvider, Provider<SdCardRepository> sdCardRepositoryProvider, Provider<Retrofit> serviceFactoryProvider, Provider<SessionViewModel> sessionViewModelProvider, Provider<AnalyticsLogger> navigatorProvider) {
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.notificationRepositoryProvider = notificationRepositoryProvider;
        this.sdCardRepositoryProvider = sdCardRepositoryProvider;
        this.serviceFactoryProvider = serviceFactoryProvider;
        this.sessionViewModelProvider = sessionViewModelProvider;
        this.navigatorProvider = navigatorProvider;
    }

    /**
     * Returns a new factory that holds the same seven providers as the constructor.
     */
    public static AccountSettingsViewModelFactory create(Provider<AppPreferences> settingsRepositoryProvider, Provider<UserStore> userRepositoryProvider, Provider<KidRepository> notificationRepositoryProvider, Provider<SdCardRepository> sdCardRepositoryProvider, Provider<Retrofit> serviceFactoryProvider, Provider<SessionViewModel> sessionViewModelProvider, Provider<AnalyticsLogger> navigatorProvider) {
        return new AccountSettingsViewModelFactory(settingsRepositoryProvider, userRepositoryProvider, notificationRepositoryProvider, sdCardRepositoryProvider, serviceFactoryProvider, sessionViewModelProvider, navigatorProvider);
    }

    /**
     * The returned view model has no analyticsLogger set. A caller using this method directly must
     * assign the field before a successful account deletion, because onDeleteResponse reads it.
     */
    public static AccountSettingsViewModel newInstance(AppPreferences settingsRepository, UserStore userRepository, KidRepository notificationRepository, SdCardRepository sdCardRepository, Retrofit remoteDataSource, SessionViewModel sessionViewModel) {
        return new AccountSettingsViewModel(settingsRepository, userRepository, notificationRepository, sdCardRepository, remoteDataSource, sessionViewModel);
    }

    /**
     * The order matters: the instance is constructed first and the logger is injected afterwards,
     * so the logger is never available inside the constructor.
     */
    @Override
    public AccountSettingsViewModel get() {
        AccountSettingsViewModel instance = newInstance(settingsRepositoryProvider.get(), userRepositoryProvider.get(), notificationRepositoryProvider.get(), sdCardRepositoryProvider.get(), serviceFactoryProvider.get(), sessionViewModelProvider.get());
        AccountSettingsViewModelMembersInjector.injectAnalyticsLogger(instance, navigatorProvider.get());
        return instance;
    }
}
