/*
 * Dagger-style factory that builds a new PhotoViewModel on each get call from the provider's
 * current AppPreferences. create builds the factory, and newInstance calls the package-private
 * constructor directly.
 */
package com.obvira.smartsketcher.viewmodel;

import app.repository.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoViewModel_Factory implements Factory<PhotoViewModel> {
  private final Provider<AppPreferences> storageProvider;

  public PhotoViewModel_Factory(Provider<AppPreferences> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public PhotoViewModel get() {
    return newInstance(storageProvider.get());
  }

  public static PhotoViewModel_Factory create(Provider<AppPreferences> storageProvider) {
    return new PhotoViewModel_Factory(storageProvider);
  }

  public static PhotoViewModel newInstance(AppPreferences storage) {
    return new PhotoViewModel(storage);
  }
}
