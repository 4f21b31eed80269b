package app.dialog;

import app.analytics.AnalyticsLogger;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import s8.MembersInjector;

public final class SecondaryDialogInjector implements MembersInjector<SubscriptionDialogFragment> {
  /**
   * Writes the factory straight into the fragment's field, with no checks.
   */
  public static void injectViewModel(SubscriptionDialogFragment instance,
      ViewModelProviderFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Stores the analytics logger on the fragment as given, with no null check.
   */
  public static void injectAnalytics(SubscriptionDialogFragment instance,
      AnalyticsLogger analytics) {
    instance.analytics = analytics;
  }
}
