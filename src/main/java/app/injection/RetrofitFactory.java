package app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import okhttp3.OkHttpClient;

/**
 * Supplies a Retrofit from module.provideRetrofit, which needs a OkHttpClient.
 */
public final class RetrofitFactory implements Factory<Retrofit> {
    private final AppModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;

    public RetrofitFactory(
            AppModule module,
            Provider<OkHttpClient> okHttpClientProvider)
    {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    public static RetrofitFactory create(AppModule module, Provider<OkHttpClient> okHttpClientProvider) {
        return new RetrofitFactory(module, okHttpClientProvider);
    }

    public static Retrofit provideRetrofit(AppModule module, OkHttpClient okHttpClient) {
        return Preconditions.checkNotNull(module.provideRetrofit(okHttpClient));
    }

    @Override
    public Retrofit get() {
        // Each get() first takes a OkHttpClient from its provider and then calls provideRetrofit;
        // the whole chain runs again on every call.
        return provideRetrofit(module, okHttpClientProvider.get());
    }
}
