/*
 * Dagger factory for the OkHttp Cache: each get pulls a fresh Context from its provider and defers
 * the building to the module.
 */
package app.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Cache;

/**
 * Supplies a Cache made by module.provideHttpCache from the injected Context.
 */
public final class HttpCacheFactory implements Factory<Cache> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public HttpCacheFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static HttpCacheFactory create(AppModule module, Provider<Context> contextProvider) {
        return new HttpCacheFactory(module, contextProvider);
    }

    public static Cache provideHttpCache(AppModule module, Context context) {
        // A null Cache from the module raises NullPointerException here rather than being handed
        // on to OkHttp.
        return Preconditions.checkNotNull(module.provideHttpCache(context));
    }

    @Override
    public Cache get() {
        return provideHttpCache(module, contextProvider.get());
    }
}
