/*
 * Sets two fields on a ProjectorPairActivity: injectResourceHelper stores the RemoteSettings into
 * remoteSettings, and injectViewModelFactory stores the factory. Each is a plain assignment with
 * no checks.
 */
package com.obvira.smartsketcher.ui.activity;

import app.core.RemoteSettings;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

public final class ProjectorPairActivityMembersInjector {
  public static void injectResourceHelper(ProjectorPairActivity instance,
      RemoteSettings remoteSettings) {
    instance.remoteSettings = remoteSettings;
  }

  public static void injectViewModelFactory(ProjectorPairActivity instance,
      ViewModelProviderFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
