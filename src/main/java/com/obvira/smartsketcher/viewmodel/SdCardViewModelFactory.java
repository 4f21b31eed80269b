/*
 * Supplies SdCardViewModel instances to Dagger, pulling an SdCardRepository and AppPreferences
 * from their providers on every get call and passing both to the constructor. create and
 * createViewModel are static routes to the same steps, the latter for callers that already hold
 * both dependencies.
 */
package com.obvira.smartsketcher.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.repository.AppPreferences;

import app.repository.SdCardRepository;

public final class SdCardViewModelFactory implements Factory<SdCardViewModel> {
    private final Provider<SdCardRepository> dataProvider;

    private final Provider<AppPreferences> settingsProvider;

    public SdCardViewModelFactory(Provider<SdCardRepository> dataProvider,
                                   Provider<AppPreferences> settingsProvider) {
        this.dataProvider = dataProvider;
        this.settingsProvider = settingsProvider;
    }

    public static SdCardViewModelFactory create(Provider<SdCardRepository> dataProvider,
                                                 Provider<AppPreferences> settingsProvider) {
        return new SdCardViewModelFactory(dataProvider, settingsProvider);
    }

    public static SdCardViewModel createViewModel(SdCardRepository data,
                                                         AppPreferences settings) {
        return new SdCardViewModel(data, settings);
    }

    @Override
    public SdCardViewModel get() {
        // Both providers are asked anew on each call, so every view model gets whatever instances
        // the bindings hand out.
        return createViewModel(dataProvider.get(), settingsProvider.get());
    }
}
