package com.obvira.smartsketcher.viewmodel;

import app.analytics.AnalyticsLogger;
import app.repository.KidRepository;
import app.repository.UserStore;
import retrofit2.Retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides SessionViewModel. The logger is not a constructor argument; it is injected after
 * construction.
 */
public final class UploadViewModelFactory implements Factory<SessionViewModel> {
  private final Provider<Retrofit> pbProvider;

  private final Provider<UserStore> prefsProvider;

  private final Provider<KidRepository> repositoryProvider;

  private final Provider<AnalyticsLogger> settingsProvider;

  public UploadViewModelFactory(
      Provider<Retrofit> pbProvider,
      Provider<UserStore> prefsProvider,
      Provider<KidRepository> repositoryProvider,
      Provider<AnalyticsLogger> settingsProvider) {
    this.pbProvider = pbProvider;
    this.prefsProvider = prefsProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SessionViewModel get() {
    // Each get() pulls fresh values from the providers and builds a new instance.
    SessionViewModel instance = newInstance(pbProvider.get(), prefsProvider.get(), repositoryProvider.get());
    // This sets the navigator field. Skipping this step, as newInstance alone does, leaves that
    // field unset.
    UploadViewModelInjector.injectSettings(instance, settingsProvider.get());
    return instance;
  }

  public static UploadViewModelFactory create(
      Provider<Retrofit> pbProvider,
      Provider<UserStore> prefsProvider,
      Provider<KidRepository> repositoryProvider,
      Provider<AnalyticsLogger> settingsProvider) {
    return new UploadViewModelFactory(pbProvider, prefsProvider, repositoryProvider, settingsProvider);
  }

  /**
   * Constructor arguments only; the caller must inject the logger itself.
   */
  public static SessionViewModel newInstance(Retrofit pb, UserStore userStore, KidRepository repository) {
    return new SessionViewModel(pb, userStore, repository);
  }
}
