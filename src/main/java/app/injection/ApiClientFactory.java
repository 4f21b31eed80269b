package app.injection;

import android.content.Context;

import app.core.ConnectivityMonitor;
import dagger.internal.Preconditions;

/**
 * Static helper only: supplies ConnectivityMonitor from module.provideCatalog, given a Context.
 */
public final class ApiClientFactory {
    public static ConnectivityMonitor provideApiClient(AppModule module, Context context) {
        return Preconditions.checkNotNull(module.provideCatalog(context));
    }
}
