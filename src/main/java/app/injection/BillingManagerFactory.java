package app.injection;

import android.content.Context;
import billing.BillingGateway;

/**
 * Factory for the BillingGateway binding; the context is resolved through its provider on every
 * get().
 */
public final class BillingManagerFactory implements inject.Factory<BillingGateway> {
    private final AppModule module;

    private final provider.Provider<Context> contextProvider;

    public BillingManagerFactory(AppModule module, provider.Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static BillingManagerFactory create(AppModule module,
                                               provider.Provider<Context> contextProvider) {
        return new BillingManagerFactory(module, contextProvider);
    }

    /**
     * The null check throws if the module returns null, which the module's current branches never
     * do.
     */
    public static BillingGateway provideBillingManager(AppModule instance, Context context) {
        return inject.Preconditions.checkNotNull(instance.provideBillingManager(context));
    }

    @Override
    public BillingGateway get() {
        return provideBillingManager(module, contextProvider.get());
    }
}
