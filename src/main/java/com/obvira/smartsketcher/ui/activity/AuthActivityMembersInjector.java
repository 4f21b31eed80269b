package com.obvira.smartsketcher.ui.activity;

import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import app.core.RemoteSettings;


public final class AuthActivityMembersInjector<T extends ViewDataBinding> {
  /**
   * Sets the factory that onCreate uses for ProjectorViewModel, so this must run before onCreate.
   */
  public static <T extends ViewDataBinding> void injectViewModelFactory(
          DataBindingActivity<T> instance, ViewModelProviderFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Assigns the settings object that the help button reads its support URL from.
   */
  public static <T extends ViewDataBinding> void injectResourceHelper(
          DataBindingActivity<T> instance, RemoteSettings remoteSettings) {
    instance.remoteSettings = remoteSettings;
  }
}
