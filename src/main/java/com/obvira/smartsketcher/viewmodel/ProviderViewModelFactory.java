package com.obvira.smartsketcher.viewmodel;

import app.repository.AppPreferences;

import v8.d_2;

import w9.a_2;

/**
 * Each get() builds a new SplashViewModel, taking AppPreferences from the provider at that moment
 * rather than once at construction.
 */
public final class ProviderViewModelFactory implements d_2<SplashViewModel> {
  private final a_2<AppPreferences> provider;

  public ProviderViewModelFactory(final a_2<AppPreferences> provider) {
    this.provider = provider;
  }

  public static ProviderViewModelFactory create(final a_2<AppPreferences> provider) {
    return new ProviderViewModelFactory(provider);
  }

  public static SplashViewModel newInstance(final AppPreferences p) {
    return new SplashViewModel(p);
  }

  @Override
  public SplashViewModel get() {
    return newInstance(this.provider.get());
  }
}
