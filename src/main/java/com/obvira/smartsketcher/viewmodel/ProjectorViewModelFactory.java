/*
 * Supplies ProjectorViewModel instances for dependency injection: each get() pulls a BleClient,
 * LocationManager, AppPreferences and AnalyticsLogger from its providers and passes them to the
 * package-private constructor, which at once subscribes to the client's event and state streams.
 */
package com.obvira.smartsketcher.viewmodel;

import android.location.LocationManager;

import app.analytics.AnalyticsLogger;
import app.ble.BleClient;
import app.repository.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectorViewModelFactory implements Factory<ProjectorViewModel> {
  private final Provider<BleClient> bleManagerProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<AppPreferences> settingsProvider;

  private final Provider<AnalyticsLogger> utilsProvider;

  public ProjectorViewModelFactory(Provider<BleClient> bleManagerProvider,
      Provider<LocationManager> locationManagerProvider, Provider<AppPreferences> settingsProvider,
      Provider<AnalyticsLogger> utilsProvider) {
    this.bleManagerProvider = bleManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.settingsProvider = settingsProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public ProjectorViewModel get() {
    // Every call asks all four providers and builds a new model with its own subscriptions;
    // whether the dependencies are shared depends on how the providers are bound.
    return newInstance(bleManagerProvider.get(), locationManagerProvider.get(), settingsProvider.get(), utilsProvider.get());
  }

  public static ProjectorViewModelFactory create(Provider<BleClient> bleManagerProvider,
      Provider<LocationManager> locationManagerProvider, Provider<AppPreferences> settingsProvider,
      Provider<AnalyticsLogger> utilsProvider) {
    return new ProjectorViewModelFactory(bleManagerProvider, locationManagerProvider, settingsProvider, utilsProvider);
  }

  /**
   * Being in the same package lets this call the package-private constructor; the AnalyticsLogger
   * passed as view becomes the model's analytics logger.
   */
  public static ProjectorViewModel newInstance(BleClient bleManager, LocationManager locationManager,
      AppPreferences settings, AnalyticsLogger view) {
    return new ProjectorViewModel(bleManager, locationManager, settings, view);
  }
}
