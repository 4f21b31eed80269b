package app.dialog;

import app.analytics.AnalyticsLogger;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import s8.MembersInjector;

public final class DialogMembersInjector2 implements MembersInjector<AnalyticsDataDialog> {
  /**
   * Writes the factory straight into the dialog's field; it must be set before the dialog builds
   * view models.
   */
  public static void injectViewModel(AnalyticsDataDialog instance,
      ViewModelProviderFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Stores the analytics logger on the dialog as given, with no null check.
   */
  public static void injectAnalytics(AnalyticsDataDialog instance,
      AnalyticsLogger analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
