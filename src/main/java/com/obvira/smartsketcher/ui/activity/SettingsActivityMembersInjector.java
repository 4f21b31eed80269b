package com.obvira.smartsketcher.ui.activity;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import app.repository.StringRepository;

import injector.MembersInjector;

public final class SettingsActivityMembersInjector implements MembersInjector<SettingsActivity> {
  /**
   * Assigns the field directly, so it must stay visible within this package.
   */
  public static void injectViewModelFactory(SettingsActivity instance,
                                            ViewModelProviderFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Assigns translator directly; the parameter type is StringRepository.
   */
  public static void injectTranslator(SettingsActivity instance, StringRepository translator) {
    instance.translator = translator;
  }
}
