package com.obvira.smartsketcher.ui.activity;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import app.core.RemoteSettings;

import injector.MembersInjector;

public final class ProfileCreationActivityMembersInjector implements MembersInjector<ProfileCreationActivity> {
  /**
   * Assigns the field directly, so it must stay visible within this package.
   */
  public static void injectViewModelFactory(ProfileCreationActivity instance,
                                            ViewModelProviderFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Assigns helpContent directly; the parameter type is RemoteSettings.
   */
  public static void injectHelpContent(ProfileCreationActivity instance,
                                       RemoteSettings helpContent) {
    instance.helpContent = helpContent;
  }
}
