/*
 * Wraps a LanguageRepository provider so Dagger can build LanguageViewModel instances on request.
 * create and the constructor only store the provider, and the static newInstance takes a
 * repository directly.
 */
package com.obvira.smartsketcher.viewmodel;

import app.repository.LanguageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a LanguageViewModel.
 */
public final class LanguageViewModelFactory implements Factory<LanguageViewModel> {
  /**
   * Not read until get() runs.
   */
  private final Provider<LanguageRepository> repositoryProvider;

  public LanguageViewModelFactory(Provider<LanguageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Reads the provider on every call, so each get() returns a new view model.
   */
  @Override
  public LanguageViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static LanguageViewModelFactory create(Provider<LanguageRepository> repositoryProvider) {
    return new LanguageViewModelFactory(repositoryProvider);
  }

  public static LanguageViewModel newInstance(LanguageRepository repository) {
    return new LanguageViewModel(repository);
  }
}
