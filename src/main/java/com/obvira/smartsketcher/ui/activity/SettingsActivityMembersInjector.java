/*
 * Static setters that assign an injected view model factory and a string repository to a
 * SettingsActivity; the repository goes into the field named translator.
 */
package com.obvira.smartsketcher.ui.activity;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import app.repository.StringRepository;

public final class SettingsActivityMembersInjector {
  public static void injectViewModelFactory(SettingsActivity instance,
                                            ViewModelProviderFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectStringRepository(SettingsActivity instance, StringRepository translator) {
    instance.translator = translator;
  }
}
