package com.obvira.smartsketcher.ui.activity;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

/**
 * Writes viewModelFactory directly. The field name must match the one declared in SignInActivity.
 */
public final class SignInActivityMembersInjector {
  public static void injectViewModelFactory(SignInActivity instance,
      ViewModelProviderFactory viewModelFactory5) {
    instance.viewModelFactory = viewModelFactory5;
  }
}
