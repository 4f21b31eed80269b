/*
 * Writes either the view model factory or the string repository straight into the matching field
 * of a BaseImmersiveActivity. Nothing is checked or returned.
 */
package com.obvira.smartsketcher.ui.activity;

import app.repository.StringRepository;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

public final class BaseActivityMembersInjector {
  public static void injectViewModelFactory(BaseImmersiveActivity instance,
      ViewModelProviderFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectStringRepository(BaseImmersiveActivity instance,
      StringRepository stringRepository) {
    instance.stringRepository = stringRepository;
  }
}
