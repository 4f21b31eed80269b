package com.obvira.smartsketcher.ui.activity;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

public final class ResetPasswordActivityMembersInjector {
  /**
   * Assigns viewModelFactory directly, so it must stay visible within this package.
   */
  public static void injectViewModelFactory(ResetPasswordActivity instance,
                                                 ViewModelProviderFactory resetViewModelFactory) {
    instance.viewModelFactory = resetViewModelFactory;
  }
}
