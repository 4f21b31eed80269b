package app.injection;

import android.content.Context;

import app.core.RemoteSettings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies RemoteSettings from module.provideFileSystem with the injected Context.
 */
public final class AuthRepositoryFactory implements Factory<RemoteSettings> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public AuthRepositoryFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static AuthRepositoryFactory create(
            AppModule module, Provider<Context> contextProvider)
    {
        return new AuthRepositoryFactory(module, contextProvider);
    }

    /**
     * Static entry for callers that already hold a Context; the module result goes through
     * Preconditions.checkNotNull before it is returned.
     */
    public static RemoteSettings provideAuthRepository(AppModule module, Context context) {
        return Preconditions.checkNotNull(module.provideRemoteSettings(context));
    }

    @Override
    public RemoteSettings get() {
        return provideAuthRepository(module, contextProvider.get());
    }
}
