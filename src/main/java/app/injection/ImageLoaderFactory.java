package app.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import storage.ImageLoader;
import javax.inject.Provider;

/**
 * Supplies an ImageLoader from module.provideSettingsStore with the injected Context.
 */
public final class ImageLoaderFactory implements Factory<ImageLoader> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public ImageLoaderFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ImageLoaderFactory create(AppModule module, Provider<Context> contextProvider) {
        return new ImageLoaderFactory(module, contextProvider);
    }

    public static ImageLoader provideImageLoader(AppModule module, Context context) {
        return Preconditions.checkNotNull(module.provideSettingsStore(context));
    }

    @Override
    public ImageLoader get() {
        // The Context is resolved again on each get(); the result is not cached here.
        return provideImageLoader(module, contextProvider.get());
    }
}
