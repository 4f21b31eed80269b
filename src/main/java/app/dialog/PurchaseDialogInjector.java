package app.dialog;

import app.analytics.AnalyticsLogger;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import s8.MembersInjector;

public final class PurchaseDialogInjector implements MembersInjector<PurchaseSubscriptionDialog> {
  /**
   * Fills sharedViewModel, which onViewCreated uses to build the activity-scoped view models.
   */
  public static void injectViewModel(PurchaseSubscriptionDialog instance,
      ViewModelProviderFactory viewModelFactory) {
    instance.sharedViewModel = viewModelFactory;
  }

  /**
   * Must run before onCreate, which logs through analytics.
   */
  public static void injectAnalytics(PurchaseSubscriptionDialog instance,
      AnalyticsLogger analytics) {
    instance.analytics = analytics;
  }
}
