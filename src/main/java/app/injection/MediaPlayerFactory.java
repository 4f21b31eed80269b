/*
 * Supplies a MediaPlayer from AppModule.provideMediaPlayer, which takes no dependencies, so only
 * the module is kept.
 */
package app.injection;

import android.media.MediaPlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MediaPlayerFactory implements Factory<MediaPlayer> {
    private final AppModule module;

    public MediaPlayerFactory(AppModule module) { this.module = module; }

    public static MediaPlayerFactory create(AppModule module) {
        return new MediaPlayerFactory(module);
    }

    /** Proxies {@link AppModule#provideMediaPlayer()}. */
    public static MediaPlayer provideMediaPlayer(AppModule module) {
        return Preconditions.checkNotNull(module.provideMediaPlayer());
    }

    @Override
    public MediaPlayer get() { return provideMediaPlayer(module); }
}
