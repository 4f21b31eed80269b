/*
 * A Dagger factory that builds a SubscriptionViewModel, even though its name says Profile. On each
 * get() it takes one value from each of five providers and passes them all to the constructor.
 * Unlike the image and session factories, it does no field injection afterwards, so the instance
 * is complete when it is returned. The provider names do not match the types they hold; the types
 * and the order of the constructor parameters are what count.
 */
package com.obvira.smartsketcher.viewmodel;

import app.analytics.AnalyticsLogger;
import app.repository.SdCardRepository;
import app.repository.UserStore;
import billing.BillingGateway;
import retrofit2.Retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModelFactory implements Factory<SubscriptionViewModel> {
  private final Provider<Retrofit> pbProvider;

  private final Provider<UserStore> prefsProvider;

  /**
   * Supplies the BillingGateway, which is passed as the third constructor argument.
   */
  private final Provider<BillingGateway> leaderboardProvider;

  private final Provider<SdCardRepository> storeProvider;

  /**
   * Supplies the AnalyticsLogger, which is passed as the last constructor argument.
   */
  private final Provider<AnalyticsLogger> settingsProvider;

  public ProfileViewModelFactory(
      Provider<Retrofit> pbProvider,
      Provider<UserStore> prefsProvider,
      Provider<BillingGateway> leaderboardProvider,
      Provider<SdCardRepository> storeProvider,
      Provider<AnalyticsLogger> settingsProvider) {
    this.pbProvider = pbProvider;
    this.prefsProvider = prefsProvider;
    this.leaderboardProvider = leaderboardProvider;
    this.storeProvider = storeProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SubscriptionViewModel get() {
    // The arguments must follow the constructor order: Retrofit, UserStore, BillingGateway,
    // SdCardRepository, AnalyticsLogger.
    return newInstance(pbProvider.get(), prefsProvider.get(), leaderboardProvider.get(), storeProvider.get(), settingsProvider.get());
  }

  public static ProfileViewModelFactory create(
      Provider<Retrofit> pbProvider,
      Provider<UserStore> prefsProvider,
      Provider<BillingGateway> leaderboardProvider,
      Provider<SdCardRepository> storeProvider,
      Provider<AnalyticsLogger> settingsProvider) {
    return new ProfileViewModelFactory(pbProvider, prefsProvider, leaderboardProvider, storeProvider, settingsProvider);
  }

  /**
   * Used both by get() and by callers that already hold the dependencies, without going through
   * providers.
   */
  public static SubscriptionViewModel newInstance(Retrofit pb, UserStore userStore, BillingGateway playPurchase, SdCardRepository sdRepository, AnalyticsLogger analyticsLogger) {
    return new SubscriptionViewModel(pb, userStore, playPurchase, sdRepository, analyticsLogger);
  }
}
