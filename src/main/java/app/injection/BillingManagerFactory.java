/*
 * Wraps AppModule's billing provider as an injection factory. Each get() call takes a fresh
 * Context from the provider and passes it, together with the module, to the static
 * provideBillingManager.
 */
package app.injection;

import android.content.Context;
import billing.BillingGateway;

public final class BillingManagerFactory implements dagger.internal.Factory<BillingGateway> {
    private final AppModule module;

    private final javax.inject.Provider<Context> contextProvider;

    public BillingManagerFactory(AppModule module, javax.inject.Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static BillingManagerFactory create(AppModule module,
                                               javax.inject.Provider<Context> contextProvider) {
        return new BillingManagerFactory(module, contextProvider);
    }

    /**
     * Can also be called directly. checkNotNull throws a NullPointerException if the module
     * returns null, so a null is never passed on.
     */
    public static BillingGateway provideBillingManager(AppModule instance, Context context) {
        return dagger.internal.Preconditions.checkNotNull(instance.provideBillingManager(context));
    }

    @Override
    public BillingGateway get() {
        return provideBillingManager(module, contextProvider.get());
    }
}
