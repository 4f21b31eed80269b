/*
 * Gives a ProfileInterestsFragment its dependencies by taking one value from each provider at
 * injection time. injectMembers sets the string repository through BaseFragment_MembersInjector
 * and then assigns the view model factory directly to the package-visible field. Injection has to
 * finish before the fragment's onCreate, which uses the factory.
 */
package com.obvira.smartsketcher.ui.fragment;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import app.repository.StringRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileInterestsFragment_MembersInjector implements MembersInjector<ProfileInterestsFragment> {
  private final Provider<StringRepository> stringRepositoryProvider;

  private final Provider<ViewModelProviderFactory> viewModelFactoryProvider;

  public ProfileInterestsFragment_MembersInjector(
      Provider<StringRepository> stringRepositoryProvider,
      Provider<ViewModelProviderFactory> viewModelFactoryProvider) {
    this.stringRepositoryProvider = stringRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ProfileInterestsFragment> create(
      Provider<StringRepository> stringRepositoryProvider,
      Provider<ViewModelProviderFactory> viewModelFactoryProvider) {
    return new ProfileInterestsFragment_MembersInjector(stringRepositoryProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProfileInterestsFragment instance) {
    // The providers are asked again on every injectMembers call, so the instance gets whatever
    // they return at that moment.
    BaseFragment_MembersInjector.injectStringRepository(instance, stringRepositoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ProfileInterestsFragment instance,
      ViewModelProviderFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
