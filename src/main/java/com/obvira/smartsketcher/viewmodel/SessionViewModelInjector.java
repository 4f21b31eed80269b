package com.obvira.smartsketcher.viewmodel;

import app.analytics.AnalyticsLogger;

/**
 * Assigns the field directly, so analyticsLogger must stay visible to this package.
 */
public final class SessionViewModelInjector {
  public static void injectAnalytics(SessionViewModel instance, AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }
}
