package com.obvira.smartsketcher.ui.activity;

import app.analytics.AnalyticsLogger;

import dagger.MembersInjector;

public final class AccountActivationActivityMembersInjector implements MembersInjector<AccountActivationActivity> {
  /**
   * Despite the method name, the AnalyticsLogger is stored in the field settings.
   */
  public static void injectNavigator(AccountActivationActivity instance, AnalyticsLogger settings) {
    instance.settings = settings;
  }
}
