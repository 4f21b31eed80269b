/*
 * Static member-injection setters for SubscriptionDialogFragment: one assigns the view model
 * factory and the other the analytics logger, each straight into the matching field.
 */
package app.dialog;

import app.analytics.AnalyticsLogger;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;


public final class SubscriptionDialogFragment_MembersInjector {
  public static void injectViewModelFactory(SubscriptionDialogFragment instance,
      ViewModelProviderFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAnalyticsManager(SubscriptionDialogFragment instance,
      AnalyticsLogger analytics) {
    instance.analytics = analytics;
  }
}
