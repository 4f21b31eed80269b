package com.obvira.smartsketcher.ui.activity;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import dagger.MembersInjector;

/**
 * Writes viewModelFactory directly. The field must stay visible within this package.
 */
public final class FilterActivityMembersInjector implements MembersInjector<FilterActivity> {
  public static void injectViewModelFactory(FilterActivity instance,
      ViewModelProviderFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
