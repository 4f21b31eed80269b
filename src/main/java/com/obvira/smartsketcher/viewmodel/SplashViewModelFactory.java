/*
 * Dagger factory for SplashViewModel. Each get call asks the injected provider for an
 * AppPreferences and builds a new SplashViewModel around it; newInstance does the same for a
 * caller that already holds the preferences.
 */
package com.obvira.smartsketcher.viewmodel;

import app.repository.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashViewModelFactory implements Factory<SplashViewModel> {
  private final Provider<AppPreferences> provider;

  public SplashViewModelFactory(final Provider<AppPreferences> provider) {
    this.provider = provider;
  }

  public static SplashViewModelFactory create(final Provider<AppPreferences> provider) {
    return new SplashViewModelFactory(provider);
  }

  public static SplashViewModel newInstance(final AppPreferences p) {
    return new SplashViewModel(p);
  }

  @Override
  public SplashViewModel get() {
    return newInstance(this.provider.get());
  }
}
