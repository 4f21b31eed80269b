package com.obvira.smartsketcher.viewmodel;

import app.repository.LanguageRepository;
import app.repository.RemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new ViewModel from the current provider values.
 */
public final class RemoteSketchViewModelFactory implements Factory<RemoteSketchViewModel> {
  private final Provider<RemoteDataSource> remoteRepositoryProvider;

  private final Provider<LanguageRepository> authRepositoryProvider;

  public RemoteSketchViewModelFactory(
      Provider<RemoteDataSource> remoteRepositoryProvider,
      Provider<LanguageRepository> authRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public RemoteSketchViewModel get() {
    return newInstance(remoteRepositoryProvider.get(), authRepositoryProvider.get());
  }

  public static RemoteSketchViewModelFactory create(
      Provider<RemoteDataSource> remoteRepositoryProvider,
      Provider<LanguageRepository> authRepositoryProvider) {
    return new RemoteSketchViewModelFactory(remoteRepositoryProvider, authRepositoryProvider);
  }

  /**
   * Parameter order: repository first, then the language source.
   */
  public static RemoteSketchViewModel newInstance(RemoteDataSource repository,
      LanguageRepository sketchService) {
    return new RemoteSketchViewModel(repository, sketchService);
  }
}
