/*
 * Supplies StepViewModel instances to Dagger, getting a StepAudioPlayer and an SdCardRepository
 * from their providers on each get call. It hands them to the package-private constructor, which
 * code outside this package can reach only through createViewModel.
 */
package com.obvira.smartsketcher.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.core.StepAudioPlayer;

import app.repository.SdCardRepository;

public final class StepViewModelFactory implements Factory<StepViewModel> {
    private final Provider<StepAudioPlayer> progressRepositoryProvider;

    private final Provider<SdCardRepository> settingsProvider;

    public StepViewModelFactory(Provider<StepAudioPlayer> progressRepositoryProvider,
                                           Provider<SdCardRepository> settingsProvider) {
        this.progressRepositoryProvider = progressRepositoryProvider;
        this.settingsProvider = settingsProvider;
    }

    public static StepViewModelFactory create(
            Provider<StepAudioPlayer> progressRepositoryProvider,
            Provider<SdCardRepository> settingsProvider) {
        return new StepViewModelFactory(progressRepositoryProvider, settingsProvider);
    }

    public static StepViewModel createViewModel(StepAudioPlayer audioPlayer,
                                                         SdCardRepository sdCardLoader) {
        return new StepViewModel(audioPlayer, sdCardLoader);
    }

    @Override
    public StepViewModel get() {
        // progressRepositoryProvider supplies the audio player and settingsProvider the
        // repository, matching the constructor's parameter order.
        return createViewModel(progressRepositoryProvider.get(), settingsProvider.get());
    }
}
