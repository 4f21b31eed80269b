package com.obvira.smartsketcher.viewmodel;

import app.core.SketchBridge;
import app.repository.AppPreferences;

import com.obvira.smartsketcher.util.JniBridge;

/**
 * Builds a new ImageFilterViewModel on each get(), taking each dependency from its provider at
 * that moment.
 */
public final class ImageFilterViewModelFactory implements v8.d_2<ImageFilterViewModel> {
    private final w9.a_2<AppPreferences> settingsProvider;
    private final w9.a_2<JniBridge> jniBridgeProvider;
    private final w9.a_2<SketchBridge> imageProcessorProvider;

    public ImageFilterViewModelFactory(w9.a_2<AppPreferences> settingsProvider,
                              w9.a_2<JniBridge> jniBridgeProvider,
                              w9.a_2<SketchBridge> imageProcessorProvider) {
        this.settingsProvider = settingsProvider;
        this.jniBridgeProvider = jniBridgeProvider;
        this.imageProcessorProvider = imageProcessorProvider;
    }

    public static ImageFilterViewModelFactory create(w9.a_2<AppPreferences> settingsProvider,
                                             w9.a_2<JniBridge> jniBridgeProvider,
                                             w9.a_2<SketchBridge> imageProcessorProvider) {
        return new ImageFilterViewModelFactory(settingsProvider, jniBridgeProvider, imageProcessorProvider);
    }

    /**
     * Takes only settings; the native bridge and image processor are set afterwards.
     */
    public static ImageFilterViewModel newInstance(AppPreferences settings) {
        return new ImageFilterViewModel(settings);
    }

    @Override
    public ImageFilterViewModel get() {
        // The instance exists before its bridge fields are set, so the constructor must not use
        // them.
        ImageFilterViewModel instance = newInstance(settingsProvider.get());
        ImageFilterViewModelMembersInjector.injectJniBridge(instance, jniBridgeProvider.get());
        ImageFilterViewModelMembersInjector.injectImageProcessor(instance, imageProcessorProvider.get());
        return instance;
    }
}
