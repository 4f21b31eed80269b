package com.obvira.smartsketcher.ui.activity;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

public final class AccountCreationActivityMembersInjector {
  /**
   * Assigns viewModelFactory2 directly, so it must stay visible within this package.
   */
  public static void injectViewModelFactory(AccountCreationActivity instance,
                                                   ViewModelProviderFactory accountViewModelFactory) {
    instance.viewModelFactory2 = accountViewModelFactory;
  }
}
