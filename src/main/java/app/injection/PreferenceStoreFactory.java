/*
 * Dagger factory that supplies a PreferenceStore by passing the provider's Context to
 * AppModule.provideSettingsStore. The static providePreferenceStore wraps that call and throws a
 * NullPointerException through Preconditions.checkNotNull if the module returns null.
 */
package app.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import storage.PreferenceStore;
import javax.inject.Provider;

/**
 * Supplies an PreferenceStore from module.provideSettingsStore with the injected Context.
 */
public final class PreferenceStoreFactory implements Factory<PreferenceStore> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public PreferenceStoreFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static PreferenceStoreFactory create(AppModule module, Provider<Context> contextProvider) {
        return new PreferenceStoreFactory(module, contextProvider);
    }

    public static PreferenceStore providePreferenceStore(AppModule module, Context context) {
        return Preconditions.checkNotNull(module.provideSettingsStore(context));
    }

    @Override
    public PreferenceStore get() {
        // Each get() resolves the Context again and calls the module again, caching nothing here.
        return providePreferenceStore(module, contextProvider.get());
    }
}
