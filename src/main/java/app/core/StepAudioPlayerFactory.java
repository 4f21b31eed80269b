/*
 * A Dagger-style factory that builds a StepAudioPlayer around a MediaPlayer taken from the
 * injected provider on each get call. create wraps a provider, and newAudioPlayer builds a player
 * directly from a given MediaPlayer.
 */
package app.core;

import android.media.MediaPlayer;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StepAudioPlayerFactory implements Factory<StepAudioPlayer> {
    private final Provider<MediaPlayer> playerProvider;

    public StepAudioPlayerFactory(Provider<MediaPlayer> playerProvider) {
        this.playerProvider = playerProvider;
    }

    @Override
    public StepAudioPlayer get() {
        return newAudioPlayer(playerProvider.get());
    }

    public static StepAudioPlayerFactory create(Provider<MediaPlayer> playerProvider) {
        return new StepAudioPlayerFactory(playerProvider);
    }

    public static StepAudioPlayer newAudioPlayer(MediaPlayer player) {
        return new StepAudioPlayer(player);
    }
}
