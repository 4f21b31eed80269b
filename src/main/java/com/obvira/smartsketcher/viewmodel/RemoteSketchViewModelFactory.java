package com.obvira.smartsketcher.viewmodel;

import app.repository.LanguageRepository;
import app.repository.RemoteDataSource;

import v8.d_2;

import w9.a_2;

/**
 * Each get() builds a new ViewModel from the current provider values.
 */
public final class RemoteSketchViewModelFactory implements d_2<RemoteSketchViewModel> {
  private final a_2<RemoteDataSource> remoteRepositoryProvider;

  private final a_2<LanguageRepository> authRepositoryProvider;

  public RemoteSketchViewModelFactory(
      a_2<RemoteDataSource> remoteRepositoryProvider,
      a_2<LanguageRepository> authRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public RemoteSketchViewModel get() {
    return newInstance(remoteRepositoryProvider.get(), authRepositoryProvider.get());
  }

  public static RemoteSketchViewModelFactory create(
      a_2<RemoteDataSource> remoteRepositoryProvider,
      a_2<LanguageRepository> authRepositoryProvider) {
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
