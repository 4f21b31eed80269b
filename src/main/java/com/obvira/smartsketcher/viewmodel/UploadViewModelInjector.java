package com.obvira.smartsketcher.viewmodel;

import app.analytics.AnalyticsLogger;

import s8.a_2;

/**
 * Assigns the field directly, so navigator must stay visible to this package.
 */
public final class UploadViewModelInjector implements a_2<SessionViewModel> {
  public static void injectSettings(SessionViewModel instance, AnalyticsLogger settings) {
    instance.navigator = settings;
  }
}
