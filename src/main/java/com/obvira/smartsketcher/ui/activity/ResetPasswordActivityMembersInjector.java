package com.obvira.smartsketcher.ui.activity;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import injector.MembersInjector;

public final class ResetPasswordActivityMembersInjector implements MembersInjector<ResetPasswordActivity> {
  /**
   * Assigns resetViewModelFactory directly, so it must stay visible within this package.
   */
  public static void injectResetViewModelFactory(ResetPasswordActivity instance,
                                                 ViewModelProviderFactory resetViewModelFactory) {
    instance.resetViewModelFactory = resetViewModelFactory;
  }
}
