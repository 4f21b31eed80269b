package com.obvira.smartsketcher.ui.activity;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import injector.MembersInjector;

public final class AccountCreationActivityMembersInjector implements MembersInjector<AccountCreationActivity> {
  /**
   * Assigns accountViewModelFactory directly, so it must stay visible within this package.
   */
  public static void injectAccountViewModelFactory(AccountCreationActivity instance,
                                                   ViewModelProviderFactory accountViewModelFactory) {
    instance.accountViewModelFactory = accountViewModelFactory;
  }
}
