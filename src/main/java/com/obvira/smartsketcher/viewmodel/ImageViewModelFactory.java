/*
 * Creates ImageViewModel instances for dependency injection in two steps: the AppPreferences from
 * one provider goes to the constructor, and the SketchBridge from the other is assigned afterwards
 * through ImageViewModelMembersInjector.
 */
package com.obvira.smartsketcher.viewmodel;

import app.core.SketchBridge;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.repository.AppPreferences;

/**
 * Builds a new ImageViewModel on every get(), then sets its imageProcessor field after
 * construction. The constructor therefore cannot use that field.
 */
public final class ImageViewModelFactory implements Factory<ImageViewModel> {
  private final Provider<AppPreferences> settingsProvider;

  private final Provider<SketchBridge> imageProcessorProvider;

  public ImageViewModelFactory(Provider<AppPreferences> settingsProvider,
      Provider<SketchBridge> imageProcessorProvider) {
    this.settingsProvider = settingsProvider;
    this.imageProcessorProvider = imageProcessorProvider;
  }

  @Override
  public ImageViewModel get() {
    ImageViewModel instance = newInstance(settingsProvider.get());
    // Runs only after newInstance has returned, and asks the SketchBridge provider once for each
    // get() call.
    ImageViewModelMembersInjector.injectImageProcessor(instance, imageProcessorProvider.get());
    return instance;
  }

  public static ImageViewModelFactory create(Provider<AppPreferences> settingsProvider,
      Provider<SketchBridge> imageProcessorProvider) {
    return new ImageViewModelFactory(settingsProvider, imageProcessorProvider);
  }

  /**
   * Does only the constructor step, so an instance built here directly has not had its
   * imageProcessor set by this factory.
   */
  public static ImageViewModel newInstance(AppPreferences settings) {
    return new ImageViewModel(settings);
  }
}
