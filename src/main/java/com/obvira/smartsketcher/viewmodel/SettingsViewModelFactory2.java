package com.obvira.smartsketcher.viewmodel;

import app.core.SketchBridge;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.repository.AppPreferences;

/**
 * Builds a new ImageViewModel on every get(), then sets its imageProcessor field after
 * construction. The constructor therefore cannot use that field.
 */
public final class SettingsViewModelFactory2 implements Factory<ImageViewModel> {
  private final Provider<AppPreferences> settingsProvider;

  private final Provider<SketchBridge> preferencesProvider;

  public SettingsViewModelFactory2(Provider<AppPreferences> settingsProvider,
      Provider<SketchBridge> preferencesProvider) {
    this.settingsProvider = settingsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ImageViewModel get() {
    ImageViewModel instance = newInstance(settingsProvider.get());
    // Must run after newInstance, since it writes into the built instance.
    SettingsViewModelMembersInjector.injectPreferences(instance, preferencesProvider.get());
    return instance;
  }

  public static SettingsViewModelFactory2 create(Provider<AppPreferences> settingsProvider,
      Provider<SketchBridge> preferencesProvider) {
    return new SettingsViewModelFactory2(settingsProvider, preferencesProvider);
  }

  /**
   * Takes only the settings. imageProcessor is left unset until the injector runs.
   */
  public static ImageViewModel newInstance(AppPreferences settings) {
    return new ImageViewModel(settings);
  }
}
