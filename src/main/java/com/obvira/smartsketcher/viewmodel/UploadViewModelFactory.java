package com.obvira.smartsketcher.viewmodel;

import app.analytics.AnalyticsLogger;
import app.repository.KidRepository;
import app.repository.UserStore;
import pb.d0_2;

import v8.d_2;

import w9.a_2;

/**
 * Provides SessionViewModel. The logger is not a constructor argument; it is injected after
 * construction.
 */
public final class UploadViewModelFactory implements d_2<SessionViewModel> {
  private final a_2<d0_2> pbProvider;

  private final a_2<UserStore> prefsProvider;

  private final a_2<KidRepository> repositoryProvider;

  private final a_2<AnalyticsLogger> settingsProvider;

  public UploadViewModelFactory(
      a_2<d0_2> pbProvider,
      a_2<UserStore> prefsProvider,
      a_2<KidRepository> repositoryProvider,
      a_2<AnalyticsLogger> settingsProvider) {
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
      a_2<d0_2> pbProvider,
      a_2<UserStore> prefsProvider,
      a_2<KidRepository> repositoryProvider,
      a_2<AnalyticsLogger> settingsProvider) {
    return new UploadViewModelFactory(pbProvider, prefsProvider, repositoryProvider, settingsProvider);
  }

  /**
   * Constructor arguments only; the caller must inject the logger itself.
   */
  public static SessionViewModel newInstance(d0_2 pb, UserStore userStore, KidRepository repository) {
    return new SessionViewModel(pb, userStore, repository);
  }
}
