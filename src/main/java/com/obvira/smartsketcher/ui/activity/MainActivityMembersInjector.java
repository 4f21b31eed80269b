package com.obvira.smartsketcher.ui.activity;

import app.core.ConnectivityMonitor;
import app.core.ForceUpdateManager;

import injector.MembersInjector;

/**
 * Assigns MainActivity fields directly, so both fields must stay visible within this package.
 */
public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {

  public static void injectCameraHelper(MainActivity instance,
                                        ConnectivityMonitor cameraHelper) {
    instance.cameraHelper = cameraHelper;
  }

  public static void injectRouter(MainActivity instance, ForceUpdateManager router) {
    instance.router = router;
  }
}
