package app.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.repository.LanguageRepository;
import app.repository.StringRepository;

/**
 * Supplies a StringRepository from module.provideRepository, combining a Context with a
 * LanguageRepository.
 */
public final class UserRepositoryFactory implements Factory<StringRepository> {
    private final AppModule module;
    private final Provider<Context> contextProvider;
    /**
     * Provider for the LanguageRepository passed as the second module argument.
     */
    private final Provider<LanguageRepository> userProfileProvider;

    public UserRepositoryFactory(AppModule module, Provider<Context> contextProvider, Provider<LanguageRepository> userProfileProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.userProfileProvider = userProfileProvider;
    }

    public static UserRepositoryFactory create(AppModule module, Provider<Context> contextProvider, Provider<LanguageRepository> userProfileProvider) {
        return new UserRepositoryFactory(module, contextProvider, userProfileProvider);
    }

    public static StringRepository provideUserRepository(AppModule module, Context context, LanguageRepository userProfileLocalDataSource) {
        return Preconditions.checkNotNull(module.provideRepository(context, userProfileLocalDataSource));
    }

    @Override
    public StringRepository get() {
        // The Context is obtained before the LanguageRepository, following Java's left-to-right
        // argument order, and both are fetched on every call.
        return provideUserRepository(module, contextProvider.get(), userProfileProvider.get());
    }
}
