package com.obvira.smartsketcher.viewmodel;

import app.repository.LanguageRepository;

import v8.d_2;

import w9.a_2;

/**
 * Builds a LanguageViewModel, despite the class name.
 */
public final class SessionViewModel_Factory implements d_2<LanguageViewModel> {
  private final a_2<LanguageRepository> repositoryProvider;

  public SessionViewModel_Factory(a_2<LanguageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Reads the provider on every call, so each get() returns a new view model.
   */
  @Override
  public LanguageViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static SessionViewModel_Factory create(a_2<LanguageRepository> repositoryProvider) {
    return new SessionViewModel_Factory(repositoryProvider);
  }

  public static LanguageViewModel newInstance(LanguageRepository repository) {
    return new LanguageViewModel(repository);
  }
}
