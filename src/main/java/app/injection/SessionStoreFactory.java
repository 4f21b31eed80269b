package app.injection;

import android.content.Context;

import app.core.ForceUpdateManager;
import dagger.internal.Preconditions;

/**
 * Static helper only: supplies ForceUpdateManager from module.provideFileManager, checked for
 * null.
 */
public final class SessionStoreFactory {
    public static ForceUpdateManager provideSessionStore(AppModule module, Context context) {
        return Preconditions.checkNotNull(module.provideFileManager(context));
    }
}
