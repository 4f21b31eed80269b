package com.obvira.smartsketcher.ui.activity;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import dagger.MembersInjector;

/**
 * Writes viewModelFactory5 directly. The field name must match the one declared in SignInActivity.
 */
public final class SignInActivityMembersInjector implements MembersInjector<SignInActivity> {
  public static void injectViewModelFactory(SignInActivity instance,
      ViewModelProviderFactory viewModelFactory5) {
    instance.viewModelFactory5 = viewModelFactory5;
  }
}
