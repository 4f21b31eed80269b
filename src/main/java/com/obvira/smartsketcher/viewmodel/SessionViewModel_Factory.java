package com.obvira.smartsketcher.viewmodel;

import app.repository.LanguageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a LanguageViewModel, despite the class name.
 */
public final class SessionViewModel_Factory implements Factory<LanguageViewModel> {
  private final Provider<LanguageRepository> repositoryProvider;

  public SessionViewModel_Factory(Provider<LanguageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Reads the provider on every call, so each get() returns a new view model.
   */
  @Override
  public LanguageViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static SessionViewModel_Factory create(Provider<LanguageRepository> repositoryProvider) {
    return new SessionViewModel_Factory(repositoryProvider);
  }

  public static LanguageViewModel newInstance(LanguageRepository repository) {
    return new LanguageViewModel(repository);
  }
}
