package app.injection;

import app.analytics.AnalyticsLogger;
import app.repository.AppPreferences;
import app.repository.UserStore;
import billing.BillingGateway;

/**
 * Factory for the AnalyticsLogger binding. It holds providers rather than values, so dependencies
 * are resolved only when get() runs.
 */
public final class BillingPresenterFactory implements dagger.internal.Factory<AnalyticsLogger> {
    private final AppModule module;

    private final javax.inject.Provider<BillingGateway> billingManagerProvider;

    private final javax.inject.Provider<AppPreferences> dataSourceProvider;

    private final javax.inject.Provider<UserStore> injectorBuilderProvider;

    public BillingPresenterFactory(AppModule module,
                                   javax.inject.Provider<BillingGateway> billingManagerProvider,
                                   javax.inject.Provider<AppPreferences> dataSourceProvider,
                                   javax.inject.Provider<UserStore> injectorBuilderProvider) {
        this.module = module;
        this.billingManagerProvider = billingManagerProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.injectorBuilderProvider = injectorBuilderProvider;
    }

    public static BillingPresenterFactory create(AppModule module,
                                                 javax.inject.Provider<BillingGateway> billingManagerProvider,
                                                 javax.inject.Provider<AppPreferences> dataSourceProvider,
                                                 javax.inject.Provider<UserStore> injectorBuilderProvider) {
        return new BillingPresenterFactory(module, billingManagerProvider, dataSourceProvider, injectorBuilderProvider);
    }

    /**
     * Static entry point for building without a factory instance. A null result from the module
     * throws instead of being returned.
     */
    public static AnalyticsLogger providePresenter(AppModule instance,
                                                     BillingGateway billingManager, AppPreferences dataSource, UserStore injectorBuilder) {
        return dagger.internal.Preconditions.checkNotNull(instance.provideBillingPresenter(billingManager, dataSource, injectorBuilder));
    }

    /**
     * Each call asks all three providers again and builds a new logger; any sharing between
     * callers has to come from the providers.
     */
    @Override
    public AnalyticsLogger get() {
        return providePresenter(module, billingManagerProvider.get(), dataSourceProvider.get(), injectorBuilderProvider.get());
    }
}
