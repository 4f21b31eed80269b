/*
 * Dagger-style factory that builds a KidSetupViewModel from four providers. get calls each
 * provider once per invocation and hands the four results to newInstance in the constructor's
 * order: kid, avatar, interest and user repositories. Whether those instances are shared depends
 * on the providers. create is the static way to build the factory, and newInstance builds the view
 * model directly. The factory sits in the view model's package because that constructor is
 * package-private.
 */
package com.obvira.smartsketcher.viewmodel;

import app.repository.AvatarRepository;
import app.repository.InterestRepository;
import app.repository.KidRepository;
import app.repository.UserStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KidSetupViewModel_Factory implements Factory<KidSetupViewModel> {
  private final Provider<KidRepository> kidRepoProvider;

  private final Provider<AvatarRepository> avatarRepoProvider;

  private final Provider<InterestRepository> tagRepoProvider;

  private final Provider<UserStore> userRepoProvider;

  public KidSetupViewModel_Factory(Provider<KidRepository> kidRepoProvider,
      Provider<AvatarRepository> avatarRepoProvider, Provider<InterestRepository> tagRepoProvider,
      Provider<UserStore> userRepoProvider) {
    this.kidRepoProvider = kidRepoProvider;
    this.avatarRepoProvider = avatarRepoProvider;
    this.tagRepoProvider = tagRepoProvider;
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public KidSetupViewModel get() {
    // A new view model is created on every call; nothing is cached.
    return newInstance(kidRepoProvider.get(), avatarRepoProvider.get(), tagRepoProvider.get(), userRepoProvider.get());
  }

  public static KidSetupViewModel_Factory create(Provider<KidRepository> kidRepoProvider,
      Provider<AvatarRepository> avatarRepoProvider, Provider<InterestRepository> tagRepoProvider,
      Provider<UserStore> userRepoProvider) {
    return new KidSetupViewModel_Factory(kidRepoProvider, avatarRepoProvider, tagRepoProvider, userRepoProvider);
  }

  public static KidSetupViewModel newInstance(KidRepository kidRepository,
      AvatarRepository avatarRepository, InterestRepository tagRepository,
      UserStore userRepository) {
    return new KidSetupViewModel(kidRepository, avatarRepository, tagRepository, userRepository);
  }
}
