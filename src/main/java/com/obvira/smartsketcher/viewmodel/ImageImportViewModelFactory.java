package com.obvira.smartsketcher.viewmodel;

import v8.d_2;

import w9.a_2;

import app.core.SketchBridge;
import app.repository.AppPreferences;
import app.repository.LocalImageQuery;

/**
 * contextProvider holds the LocalImageQuery. The processor is injected after construction, not
 * passed to the constructor.
 */
public final class ImageImportViewModelFactory implements d_2<ImageImportViewModel> {
  private final a_2<LocalImageQuery> contextProvider;

  private final a_2<AppPreferences> settingsProvider;

  private final a_2<SketchBridge> processorProvider;

  public ImageImportViewModelFactory(
      a_2<LocalImageQuery> contextProvider,
      a_2<AppPreferences> settingsProvider,
      a_2<SketchBridge> processorProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.processorProvider = processorProvider;
  }

  @Override
  public ImageImportViewModel get() {
    ImageImportViewModel instance = newInstance(contextProvider.get(), settingsProvider.get());
    // Required before any save. Without it, imageProcessor is still null when saveImageForFilter
    // runs.
    ImageImportViewModelInjector.injectImageProcessor(instance, processorProvider.get());
    return instance;
  }

  public static ImageImportViewModelFactory create(
      a_2<LocalImageQuery> contextProvider,
      a_2<AppPreferences> settingsProvider,
      a_2<SketchBridge> processorProvider) {
    return new ImageImportViewModelFactory(contextProvider, settingsProvider, processorProvider);
  }

  /**
   * Leaves imageProcessor unset.
   */
  public static ImageImportViewModel newInstance(LocalImageQuery uriSource, AppPreferences settings) {
    return new ImageImportViewModel(uriSource, settings);
  }
}
