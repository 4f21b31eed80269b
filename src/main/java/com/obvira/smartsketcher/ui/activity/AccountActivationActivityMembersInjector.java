package com.obvira.smartsketcher.ui.activity;

import app.analytics.AnalyticsLogger;

public final class AccountActivationActivityMembersInjector {
  /**
   * Despite the method name, the AnalyticsLogger is stored in the field settings.
   */
  public static void injectAnalyticsManager(AccountActivationActivity instance, AnalyticsLogger settings) {
    instance.settings = settings;
  }
}
