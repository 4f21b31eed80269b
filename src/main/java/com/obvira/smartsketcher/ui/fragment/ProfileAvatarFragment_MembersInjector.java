/*
 * Supplies a ProfileAvatarFragment with its string repository and view model factory from two
 * providers. The repository is set through the base fragment's injector and the factory is written
 * straight into the fragment's field; each call to injectMembers takes a value from both
 * providers.
 */
package com.obvira.smartsketcher.ui.fragment;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.repository.StringRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProfileAvatarFragment_MembersInjector implements MembersInjector<ProfileAvatarFragment> {
  private final Provider<StringRepository> stringRepositoryProvider;

  private final Provider<ViewModelProviderFactory> viewModelFactoryProvider;

  public ProfileAvatarFragment_MembersInjector(
      Provider<StringRepository> stringRepositoryProvider,
      Provider<ViewModelProviderFactory> viewModelFactoryProvider) {
    this.stringRepositoryProvider = stringRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ProfileAvatarFragment> create(
      Provider<StringRepository> stringRepositoryProvider,
      Provider<ViewModelProviderFactory> viewModelFactoryProvider) {
    return new ProfileAvatarFragment_MembersInjector(stringRepositoryProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProfileAvatarFragment instance) {
    // The repository goes through the base fragment's helper because that field belongs to the
    // parent class.
    BaseFragment_MembersInjector.injectStringRepository(instance, stringRepositoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ProfileAvatarFragment instance,
      ViewModelProviderFactory viewModelFactory) {
    // Writes the package-visible field directly, so the fragment field must keep that access
    // level.
    instance.viewModelFactory = viewModelFactory;
  }
}
