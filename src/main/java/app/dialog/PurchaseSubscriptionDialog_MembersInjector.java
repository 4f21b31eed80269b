/*
 * Static member-injection setters for PurchaseSubscriptionDialog: the view model factory is stored
 * in its sharedViewModel field and the analytics logger in its analytics field.
 */
package app.dialog;

import app.analytics.AnalyticsLogger;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;


public final class PurchaseSubscriptionDialog_MembersInjector {
  public static void injectViewModelFactory(PurchaseSubscriptionDialog instance,
      ViewModelProviderFactory viewModelFactory) {
    instance.sharedViewModel = viewModelFactory;
  }

  public static void injectAnalyticsManager(PurchaseSubscriptionDialog instance,
      AnalyticsLogger analytics) {
    instance.analytics = analytics;
  }
}
