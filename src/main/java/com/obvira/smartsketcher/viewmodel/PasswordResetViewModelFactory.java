/*
 * Supplies PasswordResetViewModel instances for dependency injection: get() pulls a
 * RemoteDataSource and a LanguageRepository from the two stored providers and passes them to
 * newInstance, which calls the constructor.
 */
package com.obvira.smartsketcher.viewmodel;

import app.repository.LanguageRepository;
import app.repository.RemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new ViewModel from the current provider values.
 */
public final class PasswordResetViewModelFactory implements Factory<PasswordResetViewModel> {
  private final Provider<RemoteDataSource> remoteRepositoryProvider;

  /**
   * Supplies the LanguageRepository that becomes the second constructor argument.
   */
  private final Provider<LanguageRepository> authRepositoryProvider;

  public PasswordResetViewModelFactory(
      Provider<RemoteDataSource> remoteRepositoryProvider,
      Provider<LanguageRepository> authRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public PasswordResetViewModel get() {
    // The providers are read in argument order, remote data source first, on every call.
    return newInstance(remoteRepositoryProvider.get(), authRepositoryProvider.get());
  }

  public static PasswordResetViewModelFactory create(
      Provider<RemoteDataSource> remoteRepositoryProvider,
      Provider<LanguageRepository> authRepositoryProvider) {
    // Neither provider is read here; values are fetched only when get() runs.
    return new PasswordResetViewModelFactory(remoteRepositoryProvider, authRepositoryProvider);
  }

  /**
   * Parameter order: repository first, then the language source.
   */
  public static PasswordResetViewModel newInstance(RemoteDataSource repository,
      LanguageRepository sketchService) {
    return new PasswordResetViewModel(repository, sketchService);
  }
}
