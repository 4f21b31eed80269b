/*
 * Static member-injection setters for AnalyticsDataDialog: one stores the view model factory and
 * the other the analytics logger, each by direct field assignment.
 */
package app.dialog;

import app.analytics.AnalyticsLogger;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;


public final class AnalyticsDataDialog_MembersInjector {
  public static void injectViewModelFactory(AnalyticsDataDialog instance,
      ViewModelProviderFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAnalyticsManager(AnalyticsDataDialog instance,
      AnalyticsLogger analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
