/*
 * Static setters that write injected dependencies straight into an AssembleActivity's fields; each
 * call overwrites its field, so the last value assigned wins.
 */
package com.obvira.smartsketcher.ui.activity;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import app.core.RemoteSettings;

public final class AssembleActivityMembersInjector {
  /**
   * Overwrites the activity's viewModelFactory field; a null argument is stored as is.
   */
  public static void injectViewModelFactory(AssembleActivity instance,
                                            ViewModelProviderFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Assigns remoteSettings directly; the parameter type is RemoteSettings.
   */
  public static void injectResourceHelper(AssembleActivity instance,
                                         RemoteSettings remoteSettings) {
    instance.remoteSettings = remoteSettings;
  }
}
