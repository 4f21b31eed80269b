/*
 * A Dagger factory that builds ImageImportViewModel. Each get() asks every provider for an
 * instance. The first two go to the constructor, and then the SketchBridge is set by field
 * injection through ImageImportViewModelInjector.
 */
package com.obvira.smartsketcher.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.core.SketchBridge;
import app.repository.AppPreferences;
import app.repository.LocalImageQuery;

public final class ImageImportViewModelFactory implements Factory<ImageImportViewModel> {
  /**
   * Supplies the LocalImageQuery passed to the constructor as uriSource.
   */
  private final Provider<LocalImageQuery> contextProvider;

  private final Provider<AppPreferences> settingsProvider;

  private final Provider<SketchBridge> processorProvider;

  public ImageImportViewModelFactory(
      Provider<LocalImageQuery> contextProvider,
      Provider<AppPreferences> settingsProvider,
      Provider<SketchBridge> processorProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.processorProvider = processorProvider;
  }

  @Override
  public ImageImportViewModel get() {
    // The order matters: the view model is constructed first, and only then is its imageProcessor
    // filled in.
    ImageImportViewModel instance = newInstance(contextProvider.get(), settingsProvider.get());
    ImageImportViewModelInjector.injectImageProcessor(instance, processorProvider.get());
    return instance;
  }

  public static ImageImportViewModelFactory create(
      Provider<LocalImageQuery> contextProvider,
      Provider<AppPreferences> settingsProvider,
      Provider<SketchBridge> processorProvider) {
    return new ImageImportViewModelFactory(contextProvider, settingsProvider, processorProvider);
  }

  /**
   * The result has no imageProcessor yet; callers that use this directly must run the injector
   * themselves.
   */
  public static ImageImportViewModel newInstance(LocalImageQuery uriSource, AppPreferences settings) {
    return new ImageImportViewModel(uriSource, settings);
  }
}
