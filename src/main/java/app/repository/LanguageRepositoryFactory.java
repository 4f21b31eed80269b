package app.repository;

import com.obvira.smartsketcher.db.AppDatabase;

import pb.d0_2;

import storage.ImageLoader;

import v8.d_2;

import w9.a_2;

/**
 * Creates LanguageRepository with all three dependencies. The database cannot go through the
 * constructor.
 */
public final class LanguageRepositoryFactory implements d_2<LanguageRepository> {
  private final a_2<ImageLoader> preferencesProvider;

  private final a_2<d0_2> retrofitProvider;

  private final a_2<AppDatabase> databaseProvider;

  public LanguageRepositoryFactory(a_2<ImageLoader> preferencesProvider,
      a_2<d0_2> retrofitProvider,
      a_2<AppDatabase> databaseProvider) {
    this.preferencesProvider = preferencesProvider;
    this.retrofitProvider = retrofitProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LanguageRepository get() {
    // The database is injected after construction. An instance from newInstance alone has no
    // database until injectDatabase runs.
    LanguageRepository instance = newInstance(preferencesProvider.get(), retrofitProvider.get());
    LanguageRepositoryMembersInjector.injectDatabase(instance, databaseProvider.get());
    return instance;
  }

  public static LanguageRepositoryFactory create(a_2<ImageLoader> preferencesProvider,
      a_2<d0_2> retrofitProvider,
      a_2<AppDatabase> databaseProvider) {
    return new LanguageRepositoryFactory(preferencesProvider, retrofitProvider, databaseProvider);
  }

  public static LanguageRepository newInstance(ImageLoader preferences, d0_2 retrofit) {
    return new LanguageRepository(preferences, retrofit);
  }
}
