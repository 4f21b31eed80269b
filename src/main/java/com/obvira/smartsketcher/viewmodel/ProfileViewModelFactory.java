package com.obvira.smartsketcher.viewmodel;

import app.analytics.AnalyticsLogger;
import app.repository.SdCardRepository;
import app.repository.UserStore;
import billing.BillingGateway;
import pb.d0_2;

import v8.d_2;

import w9.a_2;

/**
 * Provides SubscriptionViewModel. Every dependency goes through the constructor, so no separate
 * injection step is needed.
 */
public final class ProfileViewModelFactory implements d_2<SubscriptionViewModel> {
  private final a_2<d0_2> pbProvider;

  private final a_2<UserStore> prefsProvider;

  private final a_2<BillingGateway> leaderboardProvider;

  private final a_2<SdCardRepository> storeProvider;

  private final a_2<AnalyticsLogger> settingsProvider;

  public ProfileViewModelFactory(
      a_2<d0_2> pbProvider,
      a_2<UserStore> prefsProvider,
      a_2<BillingGateway> leaderboardProvider,
      a_2<SdCardRepository> storeProvider,
      a_2<AnalyticsLogger> settingsProvider) {
    this.pbProvider = pbProvider;
    this.prefsProvider = prefsProvider;
    this.leaderboardProvider = leaderboardProvider;
    this.storeProvider = storeProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SubscriptionViewModel get() {
    // A new instance on every call, with each provider queried once per call.
    return newInstance(pbProvider.get(), prefsProvider.get(), leaderboardProvider.get(), storeProvider.get(), settingsProvider.get());
  }

  public static ProfileViewModelFactory create(
      a_2<d0_2> pbProvider,
      a_2<UserStore> prefsProvider,
      a_2<BillingGateway> leaderboardProvider,
      a_2<SdCardRepository> storeProvider,
      a_2<AnalyticsLogger> settingsProvider) {
    return new ProfileViewModelFactory(pbProvider, prefsProvider, leaderboardProvider, storeProvider, settingsProvider);
  }

  /**
   * The argument order must match the SubscriptionViewModel constructor. The providers' field
   * names differ from the parameter names.
   */
  public static SubscriptionViewModel newInstance(d0_2 pb, UserStore userStore, BillingGateway playPurchase, SdCardRepository sdRepository, AnalyticsLogger analyticsLogger) {
    return new SubscriptionViewModel(pb, userStore, playPurchase, sdRepository, analyticsLogger);
  }
}
