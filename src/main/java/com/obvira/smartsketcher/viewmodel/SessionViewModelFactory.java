/*
 * A Dagger factory that builds SessionViewModel in two stages. On each get() it passes Retrofit,
 * UserStore and KidRepository to the constructor, and then sets the AnalyticsLogger on the new
 * instance through SessionViewModelInjector. Anything that builds the view model through
 * newInstance alone gets an object whose analyticsLogger has not been set.
 */
package com.obvira.smartsketcher.viewmodel;

import app.analytics.AnalyticsLogger;
import app.repository.KidRepository;
import app.repository.UserStore;
import retrofit2.Retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionViewModelFactory implements Factory<SessionViewModel> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<UserStore> userStoreProvider;

  private final Provider<KidRepository> repositoryProvider;

  private final Provider<AnalyticsLogger> analyticsProvider;

  public SessionViewModelFactory(
      Provider<Retrofit> retrofitProvider,
      Provider<UserStore> userStoreProvider,
      Provider<KidRepository> repositoryProvider,
      Provider<AnalyticsLogger> analyticsProvider) {
    this.retrofitProvider = retrofitProvider;
    this.userStoreProvider = userStoreProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SessionViewModel get() {
    // Analytics is not a constructor argument, so it is taken from its provider and injected only
    // after construction; code in the constructor cannot use it.
    SessionViewModel instance = newInstance(retrofitProvider.get(), userStoreProvider.get(), repositoryProvider.get());
    SessionViewModelInjector.injectAnalytics(instance, analyticsProvider.get());
    return instance;
  }

  public static SessionViewModelFactory create(
      Provider<Retrofit> retrofitProvider,
      Provider<UserStore> userStoreProvider,
      Provider<KidRepository> repositoryProvider,
      Provider<AnalyticsLogger> analyticsProvider) {
    return new SessionViewModelFactory(retrofitProvider, userStoreProvider, repositoryProvider, analyticsProvider);
  }

  /**
   * The analytics logger is left unset here; get() adds it right after this call.
   */
  public static SessionViewModel newInstance(Retrofit pb, UserStore userStore, KidRepository repository) {
    return new SessionViewModel(pb, userStore, repository);
  }
}
