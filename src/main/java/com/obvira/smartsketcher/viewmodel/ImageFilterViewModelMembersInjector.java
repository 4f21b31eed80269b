/*
 * Writes the view model's package-private nativeBridge and imageProcessor fields directly, which
 * is why it shares that package; the factory calls both methods right after construction.
 */
package com.obvira.smartsketcher.viewmodel;

import app.core.SketchBridge;

import com.obvira.smartsketcher.util.JniBridge;

public final class ImageFilterViewModelMembersInjector {
    public static void injectJniBridge(ImageFilterViewModel instance, JniBridge nativeBridge) {
        instance.nativeBridge = nativeBridge;
    }

    public static void injectImageProcessor(ImageFilterViewModel instance, SketchBridge imageProcessor) {
        instance.imageProcessor = imageProcessor;
    }
}
