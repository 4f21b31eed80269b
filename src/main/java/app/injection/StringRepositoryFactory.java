package app.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.repository.LanguageRepository;
import app.repository.StringRepository;

/**
 * Supplies a StringRepository from module.provideStringRepository, combining a Context with a
 * LanguageRepository.
 */
public final class StringRepositoryFactory implements Factory<StringRepository> {
    private final AppModule module;
    private final Provider<Context> contextProvider;
    /**
     * Provider for the LanguageRepository passed as the second module argument.
     */
    private final Provider<LanguageRepository> languageRepositoryProvider;

    public StringRepositoryFactory(AppModule module, Provider<Context> contextProvider, Provider<LanguageRepository> languageRepositoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.languageRepositoryProvider = languageRepositoryProvider;
    }

    public static StringRepositoryFactory create(AppModule module, Provider<Context> contextProvider, Provider<LanguageRepository> languageRepositoryProvider) {
        return new StringRepositoryFactory(module, contextProvider, languageRepositoryProvider);
    }

    public static StringRepository provideStringRepository(AppModule module, Context context, LanguageRepository languageRepository) {
        return Preconditions.checkNotNull(module.provideStringRepository(context, languageRepository));
    }

    @Override
    public StringRepository get() {
        // The Context is obtained before the LanguageRepository, following Java's left-to-right
        // argument order, and both are fetched on every call.
        return provideStringRepository(module, contextProvider.get(), languageRepositoryProvider.get());
    }
}
