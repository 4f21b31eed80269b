package app.repository;

import android.content.Context;

public final class LocalImageQueryFactory implements v8.d_2<LocalImageQuery> {

    private final w9.a_2<Context> contextProvider;

    public LocalImageQueryFactory(w9.a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static LocalImageQueryFactory create(w9.a_2<Context> contextProvider) {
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
