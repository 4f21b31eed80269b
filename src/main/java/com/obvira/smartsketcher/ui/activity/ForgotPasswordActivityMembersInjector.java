package com.obvira.smartsketcher.ui.activity;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

/**
 * Writes viewModelFactory directly. The field name must match the one declared in
 * ForgotPasswordActivity.
 */
public final class ForgotPasswordActivityMembersInjector {
  public static void injectViewModelFactory(ForgotPasswordActivity instance,
      ViewModelProviderFactory viewModelFactory3) {
    instance.viewModelFactory = viewModelFactory3;
  }
}
