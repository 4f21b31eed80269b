package com.obvira.smartsketcher.viewmodel;

import app.repository.AvatarRepository;
import app.repository.InterestRepository;
import app.repository.KidRepository;
import app.repository.UserStore;

import v8.d_2;

import w9.a_2;

/**
 * Dagger-style factory. Every get() reads all four providers and builds a new KidSetupViewModel.
 */
public final class KidSetupViewModel_Factory implements d_2<KidSetupViewModel> {
  private final a_2<KidRepository> kidRepoProvider;

  private final a_2<AvatarRepository> avatarRepoProvider;

  private final a_2<InterestRepository> tagRepoProvider;

  private final a_2<UserStore> userRepoProvider;

  public KidSetupViewModel_Factory(a_2<KidRepository> kidRepoProvider,
      a_2<AvatarRepository> avatarRepoProvider, a_2<InterestRepository> tagRepoProvider,
      a_2<UserStore> userRepoProvider) {
    this.kidRepoProvider = kidRepoProvider;
    this.avatarRepoProvider = avatarRepoProvider;
    this.tagRepoProvider = tagRepoProvider;
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public KidSetupViewModel get() {
    return newInstance(kidRepoProvider.get(), avatarRepoProvider.get(), tagRepoProvider.get(), userRepoProvider.get());
  }

  public static KidSetupViewModel_Factory create(a_2<KidRepository> kidRepoProvider,
      a_2<AvatarRepository> avatarRepoProvider, a_2<InterestRepository> tagRepoProvider,
      a_2<UserStore> userRepoProvider) {
    return new KidSetupViewModel_Factory(kidRepoProvider, avatarRepoProvider, tagRepoProvider, userRepoProvider);
  }

  /**
   * The argument order matches the view model constructor: kid, avatar, tag, user.
   */
  public static KidSetupViewModel newInstance(KidRepository kidRepository,
      AvatarRepository avatarRepository, InterestRepository tagRepository,
      UserStore userRepository) {
    return new KidSetupViewModel(kidRepository, avatarRepository, tagRepository, userRepository);
  }
}
