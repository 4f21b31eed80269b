package com.obvira.smartsketcher.ui.activity;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import dagger.MembersInjector;

/**
 * Writes viewModelFactory3 directly. The field name must match the one declared in
 * ForgotPasswordActivity.
 */
public final class ForgotPasswordActivityMembersInjector implements MembersInjector<ForgotPasswordActivity> {
  public static void injectViewModelFactory(ForgotPasswordActivity instance,
      ViewModelProviderFactory viewModelFactory3) {
    instance.viewModelFactory3 = viewModelFactory3;
  }
}
