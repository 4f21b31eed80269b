package com.obvira.smartsketcher.ui.activity;

import app.repository.StringRepository;

import dagger.MembersInjector;

public final class SettingsAccountActivityMembersInjector implements MembersInjector<SettingsAccountActivity> {
  /**
   * Writes stringRepository directly into the SettingsAccountActivity field.
   */
  public static void injectStringRepository(SettingsAccountActivity instance,
      StringRepository stringRepository) {
    instance.stringRepository = stringRepository;
  }
}
