package app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Supplies a OkHttpClient from module.provideOkHttpClient, so it depends on a Cache.
 */
public final class OkHttpClientFactory implements Factory<OkHttpClient> {
    private final AppModule module;
    private final Provider<Cache> cacheProvider;

    public OkHttpClientFactory(AppModule module, Provider<Cache> cacheProvider) {
        this.module = module;
        this.cacheProvider = cacheProvider;
    }

    public static OkHttpClientFactory create(
            AppModule module, Provider<Cache> cacheProvider)
    {
        return new OkHttpClientFactory(module, cacheProvider);
    }

    public static OkHttpClient provideOkHttpClient(AppModule module, Cache cache) {
        return Preconditions.checkNotNull(module.provideOkHttpClient(cache));
    }

    @Override
    public OkHttpClient get() {
        // On each call the Cache is fetched from its provider first and then passed to the
        // module.
        return provideOkHttpClient(module, cacheProvider.get());
    }
}
