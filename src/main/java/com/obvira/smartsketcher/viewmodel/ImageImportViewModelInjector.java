/*
 * Assigns imageProcessor directly, so that field must stay visible to this package.
 */
package com.obvira.smartsketcher.viewmodel;

import app.core.SketchBridge;

public final class ImageImportViewModelInjector {
  public static void injectImageProcessor(ImageImportViewModel instance, SketchBridge imageProcessor) {
    instance.imageProcessor = imageProcessor;
  }
}
