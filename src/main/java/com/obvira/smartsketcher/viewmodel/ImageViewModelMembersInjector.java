/*
 * Assigns a SketchBridge to an ImageViewModel's imageProcessor field after construction, replacing
 * any earlier value.
 */
package com.obvira.smartsketcher.viewmodel;

import app.core.SketchBridge;

public final class ImageViewModelMembersInjector {
  public static void injectImageProcessor(ImageViewModel instance, SketchBridge preferences) {
    instance.imageProcessor = preferences;
  }
}
