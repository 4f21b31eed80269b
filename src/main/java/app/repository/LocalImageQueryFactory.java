package app.repository;

import android.content.Context;

/**
 * Creates a new LocalImageQuery on every get() call, using the Context resolved from its provider
 * at that moment. The newInstance method exists because the constructor is package-private.
 */
public final class LocalImageQueryFactory implements dagger.internal.Factory<LocalImageQuery> {

    private final javax.inject.Provider<Context> contextProvider;

    public LocalImageQueryFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static LocalImageQueryFactory create(javax.inject.Provider<Context> contextProvider) {
        return new LocalImageQueryFactory(contextProvider);
    }

    public static LocalImageQuery newInstance(Context context) {
        return new LocalImageQuery(context);
    }

    @Override
    public LocalImageQuery get() {
        return newInstance(this.contextProvider.get());
    }
}
