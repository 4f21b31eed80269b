/*
 * Static setters that place an injected connectivity monitor and force-update manager into a
 * MainActivity's fields; each writes its own field, so they can run in either order.
 */
package com.obvira.smartsketcher.ui.activity;

import app.core.ConnectivityMonitor;
import app.core.ForceUpdateManager;

public final class MainActivityMembersInjector {

  public static void injectConnectivityManager(MainActivity instance,
                                        ConnectivityMonitor connectivityMonitor) {
    instance.connectivityMonitor = connectivityMonitor;
  }

  public static void injectForceUpdateManager(MainActivity instance, ForceUpdateManager forceUpdateManager) {
    instance.forceUpdateManager = forceUpdateManager;
  }
}
