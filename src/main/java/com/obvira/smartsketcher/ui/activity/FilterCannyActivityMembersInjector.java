/*
 * Static setter that assigns an injected view model factory to a FilterCannyActivity's
 * viewModelFactory field, replacing any earlier value.
 */
package com.obvira.smartsketcher.ui.activity;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

public final class FilterCannyActivityMembersInjector {
  public static void injectViewModelFactory(FilterCannyActivity instance,
                                            ViewModelProviderFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
