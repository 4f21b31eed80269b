/*
 * Static setters that write an injected view model factory and a RemoteSettings instance into a
 * ProfileCreationActivity's fields; the two write separate fields and can run in either order.
 */
package com.obvira.smartsketcher.ui.activity;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import app.core.RemoteSettings;

public final class ProfileCreationActivityMembersInjector {
  /**
   * Overwrites the activity's factory field; a null argument is stored unchanged.
   */
  public static void injectViewModelFactory(ProfileCreationActivity instance,
                                            ViewModelProviderFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Assigns remoteSettings directly; the parameter type is RemoteSettings.
   */
  public static void injectResourceHelper(ProfileCreationActivity instance,
                                       RemoteSettings helpContent) {
    instance.remoteSettings = helpContent;
  }
}
