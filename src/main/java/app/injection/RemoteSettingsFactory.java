/*
 * Supplies RemoteSettings for Dagger by passing the provided Context to
 * AppModule.provideRemoteSettings on each get.
 */
package app.injection;

import android.content.Context;

import app.core.RemoteSettings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RemoteSettingsFactory implements Factory<RemoteSettings> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public RemoteSettingsFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static RemoteSettingsFactory create(
            AppModule module, Provider<Context> contextProvider)
    {
        return new RemoteSettingsFactory(module, contextProvider);
    }

    public static RemoteSettings provideRemoteSettings(AppModule module, Context context) {
        // A null from the module throws NullPointerException here, so callers of get never receive
        // null settings.
        return Preconditions.checkNotNull(module.provideRemoteSettings(context));
    }

    @Override
    public RemoteSettings get() {
        return provideRemoteSettings(module, contextProvider.get());
    }
}
