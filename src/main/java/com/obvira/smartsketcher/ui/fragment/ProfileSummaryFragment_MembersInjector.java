/*
 * Gives a ProfileSummaryFragment its dependencies by taking one value from each provider at
 * injection time. injectMembers sets the string repository through BaseFragment_MembersInjector
 * and then assigns the view model factory directly to the package-visible field. Injection has to
 * finish before the fragment's onCreate, which passes the factory to ViewModelProvider.
 */
package com.obvira.smartsketcher.ui.fragment;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import app.repository.StringRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileSummaryFragment_MembersInjector implements MembersInjector<ProfileSummaryFragment> {
  private final Provider<StringRepository> stringRepositoryProvider;

  private final Provider<ViewModelProviderFactory> viewModelFactoryProvider;

  public ProfileSummaryFragment_MembersInjector(
      Provider<StringRepository> stringRepositoryProvider,
      Provider<ViewModelProviderFactory> viewModelFactoryProvider) {
    this.stringRepositoryProvider = stringRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ProfileSummaryFragment> create(
      Provider<StringRepository> stringRepositoryProvider,
      Provider<ViewModelProviderFactory> viewModelFactoryProvider) {
    return new ProfileSummaryFragment_MembersInjector(stringRepositoryProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProfileSummaryFragment instance) {
    // The providers are asked again on every injectMembers call, so the instance gets whatever
    // they return at that moment.
    BaseFragment_MembersInjector.injectStringRepository(instance, stringRepositoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ProfileSummaryFragment instance,
      ViewModelProviderFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
