/*
 * Dagger factory that builds a new UserStore around the PreferenceStore from its provider on each
 * get() call; create and newInstance offer the same construction statically.
 */
package app.repository;

import storage.PreferenceStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserStoreFactory implements Factory<UserStore> {
  private final Provider<PreferenceStore> preferencesProvider;

  public UserStoreFactory(Provider<PreferenceStore> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public UserStore get() {
    return newInstance(preferencesProvider.get());
  }

  public static UserStoreFactory create(Provider<PreferenceStore> preferencesProvider) {
    return new UserStoreFactory(preferencesProvider);
  }

  public static UserStore newInstance(PreferenceStore preferences) {
    return new UserStore(preferences);
  }
}
