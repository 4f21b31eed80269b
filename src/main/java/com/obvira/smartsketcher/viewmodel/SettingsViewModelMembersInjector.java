package com.obvira.smartsketcher.viewmodel;

import app.core.SketchBridge;

public final class SettingsViewModelMembersInjector {
  /**
   * Overwrites imageProcessor with the given bridge on every call.
   */
  public static void injectPreferences(ImageViewModel instance, SketchBridge preferences) {
    instance.imageProcessor = preferences;
  }
}
