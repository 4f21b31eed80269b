/*
 * Dagger factory that builds an AnalyticsLogger by passing a billing gateway, app preferences and
 * a user store to AppModule.provideAnalyticsLogger. An instance keeps one provider per dependency
 * and resolves all three on every get(). The static provideAnalyticsLogger makes the same module
 * call with values already in hand.
 */
package app.injection;

import app.analytics.AnalyticsLogger;
import app.repository.AppPreferences;
import app.repository.UserStore;
import billing.BillingGateway;

public final class AnalyticsLoggerFactory implements dagger.internal.Factory<AnalyticsLogger> {
    private final AppModule module;

    private final javax.inject.Provider<BillingGateway> billingManagerProvider;

    private final javax.inject.Provider<AppPreferences> preferencesProvider;

    private final javax.inject.Provider<UserStore> userStoreProvider;

    public AnalyticsLoggerFactory(AppModule module,
                                   javax.inject.Provider<BillingGateway> billingManagerProvider,
                                   javax.inject.Provider<AppPreferences> preferencesProvider,
                                   javax.inject.Provider<UserStore> userStoreProvider) {
        this.module = module;
        this.billingManagerProvider = billingManagerProvider;
        this.preferencesProvider = preferencesProvider;
        this.userStoreProvider = userStoreProvider;
    }

    /**
     * Same as calling the constructor, with no extra checks.
     */
    public static AnalyticsLoggerFactory create(AppModule module,
                                                 javax.inject.Provider<BillingGateway> billingManagerProvider,
                                                 javax.inject.Provider<AppPreferences> preferencesProvider,
                                                 javax.inject.Provider<UserStore> userStoreProvider) {
        return new AnalyticsLoggerFactory(module, billingManagerProvider, preferencesProvider, userStoreProvider);
    }

    public static AnalyticsLogger provideAnalyticsLogger(AppModule instance,
                                                     BillingGateway billingManager, AppPreferences preferences, UserStore userStore) {
        // Preconditions.checkNotNull throws a NullPointerException if the module returns null, so
        // callers never receive a null logger.
        return dagger.internal.Preconditions.checkNotNull(instance.provideAnalyticsLogger(billingManager, preferences, userStore));
    }

    @Override
    public AnalyticsLogger get() {
        // Nothing is cached here: each call fetches the three dependencies in argument order and
        // then calls the module again.
        return provideAnalyticsLogger(module, billingManagerProvider.get(), preferencesProvider.get(), userStoreProvider.get());
    }
}
