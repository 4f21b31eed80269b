package app.repository;

import storage.ImageLoader;

import v8.d_2;

import w9.a_2;

/**
 * Builds a new UserStore on every get call, using the current value from preferencesProvider.
 */
public final class UserStoreFactory implements d_2<UserStore> {
  private final a_2<ImageLoader> preferencesProvider;

  public UserStoreFactory(a_2<ImageLoader> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public UserStore get() {
    return newInstance(preferencesProvider.get());
  }

  public static UserStoreFactory create(a_2<ImageLoader> preferencesProvider) {
    return new UserStoreFactory(preferencesProvider);
  }

  public static UserStore newInstance(ImageLoader preferences) {
    return new UserStore(preferences);
  }
}
