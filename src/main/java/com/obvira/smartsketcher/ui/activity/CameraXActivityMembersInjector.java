/*
 * Assigns the given JniBridge to a CameraXActivity's jniBridge field, with no checking.
 */
package com.obvira.smartsketcher.ui.activity;

import com.obvira.smartsketcher.util.JniBridge;

public final class CameraXActivityMembersInjector {
  public static void injectJniBridge(CameraXActivity instance, JniBridge jniBridge) {
    instance.jniBridge = jniBridge;
  }
}
