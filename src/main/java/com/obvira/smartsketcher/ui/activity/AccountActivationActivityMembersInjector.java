/*
 * Stores the given AnalyticsLogger into the activity's analyticsLogger field, replacing any
 * earlier value without a null check.
 */
package com.obvira.smartsketcher.ui.activity;

import app.analytics.AnalyticsLogger;

public final class AccountActivationActivityMembersInjector {
  public static void injectAnalyticsManager(AccountActivationActivity instance, AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }
}
