package app.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import storage.PreferenceStore;
import javax.inject.Provider;
import app.repository.AppPreferences;

/**
 * Supplies AppPreferences from module.provideAppPreferences, which needs both a Context and an
 * PreferenceStore.
 */
public final class AppPreferencesFactory implements Factory<AppPreferences> {
    private final AppModule module;
    private final Provider<Context> contextProvider;
    private final Provider<PreferenceStore> imageLoaderProvider;

    public AppPreferencesFactory(AppModule module, Provider<Context> contextProvider, Provider<PreferenceStore> imageLoaderProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.imageLoaderProvider = imageLoaderProvider;
    }

    public static AppPreferencesFactory create(AppModule module, Provider<Context> contextProvider, Provider<PreferenceStore> imageLoaderProvider) {
        return new AppPreferencesFactory(module, contextProvider, imageLoaderProvider);
    }

    public static AppPreferences provideAppPreferences(AppModule module, Context context, PreferenceStore imageLoader) {
        return Preconditions.checkNotNull(module.provideAppPreferences(context, imageLoader));
    }

    @Override
    public AppPreferences get() {
        // Java evaluates arguments left to right, so on each get() the Context provider is called
        // before the PreferenceStore provider.
        return provideAppPreferences(module, contextProvider.get(), imageLoaderProvider.get());
    }
}
