/*
 * Static setters that assign the two injected fields of ProjectorPairBaseActivity directly, which
 * works because those fields are visible within this package.
 */
package com.obvira.smartsketcher.ui.activity;

import app.analytics.AnalyticsLogger;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;


public final class SessionActivityMembersInjector {
  public static void injectViewModelFactory(ProjectorPairBaseActivity instance,
                                            ViewModelProviderFactory viewModelFactory) {
    // Plain field assignments, so they must run before onCreate reads the factory or the logger.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAnalyticsManager(ProjectorPairBaseActivity instance,
                                            AnalyticsLogger analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
