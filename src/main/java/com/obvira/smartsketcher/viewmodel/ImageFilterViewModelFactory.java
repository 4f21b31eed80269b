/*
 * Builds ImageFilterViewModel for dependency injection: get() constructs the view model from the
 * preferences provider, then sets its native bridge and image processor through
 * ImageFilterViewModelMembersInjector, calling each provider once per get() call. The constructor
 * takes only the preferences, so the filter, diff and prepare methods rely on this injection step
 * following construction.
 */
package com.obvira.smartsketcher.viewmodel;

import app.core.SketchBridge;
import app.repository.AppPreferences;

import com.obvira.smartsketcher.util.JniBridge;

public final class ImageFilterViewModelFactory implements dagger.internal.Factory<ImageFilterViewModel> {
    private final javax.inject.Provider<AppPreferences> settingsProvider;
    private final javax.inject.Provider<JniBridge> jniBridgeProvider;
    private final javax.inject.Provider<SketchBridge> imageProcessorProvider;

    public ImageFilterViewModelFactory(javax.inject.Provider<AppPreferences> settingsProvider,
                              javax.inject.Provider<JniBridge> jniBridgeProvider,
                              javax.inject.Provider<SketchBridge> imageProcessorProvider) {
        this.settingsProvider = settingsProvider;
        this.jniBridgeProvider = jniBridgeProvider;
        this.imageProcessorProvider = imageProcessorProvider;
    }

    public static ImageFilterViewModelFactory create(javax.inject.Provider<AppPreferences> settingsProvider,
                                             javax.inject.Provider<JniBridge> jniBridgeProvider,
                                             javax.inject.Provider<SketchBridge> imageProcessorProvider) {
        return new ImageFilterViewModelFactory(settingsProvider, jniBridgeProvider, imageProcessorProvider);
    }

    /**
     * Creates the view model without its two bridge fields; the members injector has to run before
     * any filtering, diffing or preparing.
     */
    public static ImageFilterViewModel newInstance(AppPreferences settings) {
        return new ImageFilterViewModel(settings);
    }

    @Override
    public ImageFilterViewModel get() {
        ImageFilterViewModel instance = newInstance(settingsProvider.get());
        ImageFilterViewModelMembersInjector.injectJniBridge(instance, jniBridgeProvider.get());
        ImageFilterViewModelMembersInjector.injectImageProcessor(instance, imageProcessorProvider.get());
        return instance;
    }
}
