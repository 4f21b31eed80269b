package com.obvira.smartsketcher.viewmodel;

import app.core.SketchBridge;

import s8.a_2;

public final class SettingsViewModelMembersInjector implements a_2<SettingsViewModel> {
  /**
   * Overwrites imageProcessor with the given bridge on every call.
   */
  public static void injectPreferences(SettingsViewModel instance, SketchBridge preferences) {
    instance.imageProcessor = preferences;
  }
}
