/*
 * Dagger factory that builds a LanguageRepository in two steps: the constructor receives the
 * preference store and Retrofit, and then the database is set on the field through
 * LanguageRepositoryMembersInjector. Each get() call pulls fresh values from the providers and
 * returns a new instance.
 */
package app.repository;

import com.obvira.smartsketcher.db.AppDatabase;

import retrofit2.Retrofit;

import storage.PreferenceStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LanguageRepositoryFactory implements Factory<LanguageRepository> {
  private final Provider<PreferenceStore> preferencesProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<AppDatabase> databaseProvider;

  public LanguageRepositoryFactory(Provider<PreferenceStore> preferencesProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<AppDatabase> databaseProvider) {
    this.preferencesProvider = preferencesProvider;
    this.retrofitProvider = retrofitProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LanguageRepository get() {
    // Injection must follow construction, because the constructor takes no database and the field
    // stays null until injectDatabase runs.
    LanguageRepository instance = newInstance(preferencesProvider.get(), retrofitProvider.get());
    LanguageRepositoryMembersInjector.injectDatabase(instance, databaseProvider.get());
    return instance;
  }

  public static LanguageRepositoryFactory create(Provider<PreferenceStore> preferencesProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<AppDatabase> databaseProvider) {
    return new LanguageRepositoryFactory(preferencesProvider, retrofitProvider, databaseProvider);
  }

  public static LanguageRepository newInstance(PreferenceStore preferences, Retrofit retrofit) {
    return new LanguageRepository(preferences, retrofit);
  }
}
