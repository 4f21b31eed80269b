package app.core;

import android.media.MediaPlayer;

/**
 * get() asks the provider for a MediaPlayer on each call and wraps it in a new StepAudioPlayer.
 */
public final class StepAudioPlayerFactory implements v8.d_2<StepAudioPlayer> {
    private final w9.a_2<MediaPlayer> playerProvider;

    public StepAudioPlayerFactory(w9.a_2<MediaPlayer> playerProvider) {
        this.playerProvider = playerProvider;
    }

    @Override
    public StepAudioPlayer get() {
        return newAudioPlayer(playerProvider.get());
    }

    public static StepAudioPlayerFactory create(w9.a_2<MediaPlayer> playerProvider) {
        return new StepAudioPlayerFactory(playerProvider);
    }

    /**
     * Builds a player around the given MediaPlayer without using a provider.
     */
    public static StepAudioPlayer newAudioPlayer(MediaPlayer player) {
        return new StepAudioPlayer(player);
    }
}
