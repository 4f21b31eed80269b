package com.obvira.smartsketcher.viewmodel;

import app.repository.AppPreferences;

import v8.d_2;

import w9.a_2;

/**
 * Builds a new PhotoViewModel on every get(), from the provider's current value.
 */
public final class PhotoViewModel_Factory implements d_2<PhotoViewModel> {
  private final a_2<AppPreferences> storageProvider;

  public PhotoViewModel_Factory(a_2<AppPreferences> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public PhotoViewModel get() {
    return newInstance(storageProvider.get());
  }

  public static PhotoViewModel_Factory create(a_2<AppPreferences> storageProvider) {
    return new PhotoViewModel_Factory(storageProvider);
  }

  public static PhotoViewModel newInstance(AppPreferences storage) {
    return new PhotoViewModel(storage);
  }
}
