package com.obvira.smartsketcher.viewmodel;

import app.core.SketchBridge;

import v8.d_2;

import w9.a_2;

import app.repository.AppPreferences;

/**
 * Builds a new SettingsViewModel on every get(), then sets its imageProcessor field after
 * construction. The constructor therefore cannot use that field.
 */
public final class SettingsViewModelFactory2 implements d_2<SettingsViewModel> {
  private final a_2<AppPreferences> settingsProvider;

  private final a_2<SketchBridge> preferencesProvider;

  public SettingsViewModelFactory2(a_2<AppPreferences> settingsProvider,
      a_2<SketchBridge> preferencesProvider) {
    this.settingsProvider = settingsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SettingsViewModel get() {
    SettingsViewModel instance = newInstance(settingsProvider.get());
    // Must run after newInstance, since it writes into the built instance.
    SettingsViewModelMembersInjector.injectPreferences(instance, preferencesProvider.get());
    return instance;
  }

  public static SettingsViewModelFactory2 create(a_2<AppPreferences> settingsProvider,
      a_2<SketchBridge> preferencesProvider) {
    return new SettingsViewModelFactory2(settingsProvider, preferencesProvider);
  }

  /**
   * Takes only the settings. imageProcessor is left unset until the injector runs.
   */
  public static SettingsViewModel newInstance(AppPreferences settings) {
    return new SettingsViewModel(settings);
  }
}
