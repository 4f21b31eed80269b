package app.injection;

import android.content.Context;

import app.core.ConnectivityMonitor;
import dagger.internal.Preconditions;

/**
 * Static helper only: supplies ConnectivityMonitor from module.provideConnectivityMonitor, given a Context.
 */
public final class ConnectivityMonitorFactory {
    public static ConnectivityMonitor provideConnectivityMonitor(AppModule module, Context context) {
        return Preconditions.checkNotNull(module.provideConnectivityMonitor(context));
    }
}
