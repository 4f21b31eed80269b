/*
 * Builds the AppDatabase for Dagger by handing the Context from its provider to
 * AppModule.provideAppDatabase and rejecting a null result with NullPointerException.
 */
package app.injection;

import android.content.Context;

import com.obvira.smartsketcher.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppDatabaseFactory implements Factory<AppDatabase> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public AppDatabaseFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static AppDatabaseFactory create(AppModule module, Provider<Context> contextProvider) {
        return new AppDatabaseFactory(module, contextProvider);
    }

    public static AppDatabase provideAppDatabase(AppModule module, Context context) {
        return Preconditions.checkNotNull(module.provideAppDatabase(context));
    }

    @Override
    public AppDatabase get() {
        // Each get asks the context provider and the module anew, and this factory keeps no result
        // of its own.
        return provideAppDatabase(module, contextProvider.get());
    }
}
