/*
 * Writes the supplied view model factory into a FilterActivity's viewModelFactory field,
 * overwriting whatever was there.
 */
package com.obvira.smartsketcher.ui.activity;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

public final class FilterActivityMembersInjector {
  public static void injectViewModelFactory(FilterActivity instance,
      ViewModelProviderFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
