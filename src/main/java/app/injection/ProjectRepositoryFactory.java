package app.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import storage.PreferenceStore;
import javax.inject.Provider;
import app.repository.AppPreferences;

/**
 * Supplies AppPreferences from module.provideDataSource, which needs both a Context and an
 * PreferenceStore.
 */
public final class ProjectRepositoryFactory implements Factory<AppPreferences> {
    private final AppModule module;
    private final Provider<Context> contextProvider;
    private final Provider<PreferenceStore> imageLoaderProvider;

    public ProjectRepositoryFactory(AppModule module, Provider<Context> contextProvider, Provider<PreferenceStore> imageLoaderProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.imageLoaderProvider = imageLoaderProvider;
    }

    public static ProjectRepositoryFactory create(AppModule module, Provider<Context> contextProvider, Provider<PreferenceStore> imageLoaderProvider) {
        return new ProjectRepositoryFactory(module, contextProvider, imageLoaderProvider);
    }

    public static AppPreferences provideProjectRepository(AppModule module, Context context, PreferenceStore imageLoader) {
        return Preconditions.checkNotNull(module.provideDataSource(context, imageLoader));
    }

    @Override
    public AppPreferences get() {
        // Java evaluates arguments left to right, so on each get() the Context provider is called
        // before the PreferenceStore provider.
        return provideProjectRepository(module, contextProvider.get(), imageLoaderProvider.get());
    }
}
