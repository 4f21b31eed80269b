/*
 * Writes the given StringRepository into a SettingsAccountActivity's stringRepository field
 * without any checking.
 */
package com.obvira.smartsketcher.ui.activity;

import app.repository.StringRepository;

public final class SettingsAccountActivityMembersInjector {
  public static void injectStringRepository(SettingsAccountActivity instance,
      StringRepository stringRepository) {
    instance.stringRepository = stringRepository;
  }
}
