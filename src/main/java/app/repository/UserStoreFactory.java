package app.repository;

import storage.ImageLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new UserStore on every get call, using the current value from preferencesProvider.
 */
public final class UserStoreFactory implements Factory<UserStore> {
  private final Provider<ImageLoader> preferencesProvider;

  public UserStoreFactory(Provider<ImageLoader> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public UserStore get() {
    return newInstance(preferencesProvider.get());
  }

  public static UserStoreFactory create(Provider<ImageLoader> preferencesProvider) {
    return new UserStoreFactory(preferencesProvider);
  }

  public static UserStore newInstance(ImageLoader preferences) {
    return new UserStore(preferences);
  }
}
