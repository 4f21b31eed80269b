package com.obvira.smartsketcher.viewmodel;

import android.location.LocationManager;

import app.analytics.AnalyticsLogger;
import app.ble.BleClient;
import app.repository.AppPreferences;

import v8.d_2;

import w9.a_2;

/**
 * Builds a new ProjectorViewModel on each get(), reading every provider again. Each instance
 * subscribes to the BLE streams on its own.
 */
public final class ProjectorViewModelFactory implements d_2<ProjectorViewModel> {
  private final a_2<BleClient> bleManagerProvider;

  private final a_2<LocationManager> locationManagerProvider;

  private final a_2<AppPreferences> settingsProvider;

  private final a_2<AnalyticsLogger> utilsProvider;

  public ProjectorViewModelFactory(a_2<BleClient> bleManagerProvider,
      a_2<LocationManager> locationManagerProvider, a_2<AppPreferences> settingsProvider,
      a_2<AnalyticsLogger> utilsProvider) {
    this.bleManagerProvider = bleManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.settingsProvider = settingsProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public ProjectorViewModel get() {
    // Argument order must match the constructor. utilsProvider supplies the AnalyticsLogger that
    // the view model calls view.
    return newInstance(bleManagerProvider.get(), locationManagerProvider.get(), settingsProvider.get(), utilsProvider.get());
  }

  public static ProjectorViewModelFactory create(a_2<BleClient> bleManagerProvider,
      a_2<LocationManager> locationManagerProvider, a_2<AppPreferences> settingsProvider,
      a_2<AnalyticsLogger> utilsProvider) {
    return new ProjectorViewModelFactory(bleManagerProvider, locationManagerProvider, settingsProvider, utilsProvider);
  }

  /**
   * Lets callers build the view model from plain objects without providers.
   */
  public static ProjectorViewModel newInstance(BleClient bleManager, LocationManager locationManager,
      AppPreferences settings, AnalyticsLogger view) {
    return new ProjectorViewModel(bleManager, locationManager, settings, view);
  }
}
