/*
 * Supplies the Context for Dagger by passing the app object from its provider to
 * AppModule.provideAppContext, so the Context is derived from the app.
 */
package app.injection;

import android.content.Context;

import com.obvira.smartsketcher.SmartSketcherApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContextFactory implements Factory<Context> {
    private final AppModule module;
    private final Provider<SmartSketcherApp> applicationProvider;

    public ContextFactory(AppModule module, Provider<SmartSketcherApp> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static ContextFactory create(
            AppModule module, Provider<SmartSketcherApp> applicationProvider)
    {
        return new ContextFactory(module, applicationProvider);
    }

    public static Context provideContext(AppModule module, SmartSketcherApp application) {
        // Preconditions.checkNotNull throws NullPointerException if the module returns null, so a
        // missing Context fails here instead of in a later consumer such as the database or cache
        // factories.
        return Preconditions.checkNotNull(module.provideAppContext(application));
    }

    @Override
    public Context get() {
        return provideContext(module, applicationProvider.get());
    }
}
