package app.injection;

import android.content.Context;

import app.core.ForceUpdateManager;
import dagger.internal.Preconditions;

/**
 * Static helper only: supplies ForceUpdateManager from module.provideForceUpdateManager, checked for
 * null.
 */
public final class ForceUpdateManagerFactory {
    public static ForceUpdateManager provideForceUpdateManager(AppModule module, Context context) {
        return Preconditions.checkNotNull(module.provideForceUpdateManager(context));
    }
}
