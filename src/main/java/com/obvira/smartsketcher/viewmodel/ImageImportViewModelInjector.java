package com.obvira.smartsketcher.viewmodel;

import app.core.SketchBridge;

import s8.a_2;

public final class ImageImportViewModelInjector implements a_2<ImageImportViewModel> {
  /**
   * Direct field write. The instance must already be constructed.
   */
  public static void injectImageProcessor(ImageImportViewModel instance, SketchBridge imageProcessor) {
    instance.imageProcessor = imageProcessor;
  }
}
