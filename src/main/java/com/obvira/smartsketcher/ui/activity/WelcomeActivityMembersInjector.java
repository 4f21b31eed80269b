/*
 * Fills the five dependencies that WelcomeActivity reads: the view model factory used in onCreate,
 * the update manager, the analytics logger, the remote settings and the preferences. Each
 * assignment must run before its field is used, because the activity never checks these fields for
 * null.
 */
package com.obvira.smartsketcher.ui.activity;

import app.analytics.AnalyticsLogger;
import app.core.ForceUpdateManager;
import app.core.RemoteSettings;
import app.repository.AppPreferences;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

public final class WelcomeActivityMembersInjector {
  public static void injectViewModelFactory(WelcomeActivity instance,
      ViewModelProviderFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectForceUpdateManager(WelcomeActivity instance,
      ForceUpdateManager forceUpdateManager) {
    instance.forceUpdateManager = forceUpdateManager;
  }

  /**
   * Fills analyticsLogger, which the projector click and language changes use.
   */
  public static void injectAnalyticsManager(WelcomeActivity instance, AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  /**
   * Fills remoteSettings, which onNoProjectorClick reads for the buy URL.
   */
  public static void injectResourceHelper(WelcomeActivity instance,
      RemoteSettings remoteSettings) {
    instance.remoteSettings = remoteSettings;
  }

  public static void injectPreferencesRepository(WelcomeActivity instance, AppPreferences preferences) {
    instance.preferences = preferences;
  }
}
