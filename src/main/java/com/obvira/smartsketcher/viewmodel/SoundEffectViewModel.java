/*
 * Plays short sounds from raw resources, using one MediaPlayer per effect. A player is created on
 * the first play request for its effect and prepared asynchronously; it starts as soon as it is
 * prepared. Later requests rewind and restart the same player, and requests that arrive while it
 * is still preparing are dropped. onCleared stops and releases every stored player.
 */
package com.obvira.smartsketcher.viewmodel;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.obvira.smartsketcher.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SoundEffectViewModel extends ViewModel {

    public enum SoundEffect {
        CLICK(R.raw.click),
        BACK(R.raw.back),
        UPLOAD(R.raw.upload),
        PING(R.raw.ping);
        private int resourceId;
        SoundEffect(int resourceId) { this.resourceId = resourceId; }
    }

    /**
     * Holds only players whose setup reached the end of the try block; a failed setup leaves no
     * entry, so the next play tries again.
     */
    private final HashMap<SoundEffect, MediaPlayer> players = new HashMap<>();
    /**
     * Effects whose player has been stored but is not yet prepared; play() checks this before
     * touching a player.
     */
    private final Set<SoundEffect> preparing = new HashSet<>();

    SoundEffectViewModel() { }

    private void createPlayer(@NonNull Context context, @NonNull SoundEffect asset) {
        MediaPlayer player = new MediaPlayer();
        AssetFileDescriptor fd = context.getResources().openRawResourceFd(asset.resourceId);

        try {
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());

            player.setLooping(false);
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build());
            // The prepared callback clears the preparing mark and starts playback, so the first
            // request for an effect is heard once preparation ends.
            player.setOnPreparedListener(mp -> {
                preparing.remove(asset);
                mp.start();
            });

            // setDataSource has already taken the descriptor, so it can be closed before
            // preparation.
            fd.close();
            // The effect is marked preparing before prepareAsync, so a play() arriving after this
            // point is ignored rather than starting an unprepared player.
            preparing.add(asset);
            player.prepareAsync();
            players.put(asset, player);
        } catch (IOException | IllegalStateException | SecurityException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onCleared() {
        for (Map.Entry<SoundEffect, MediaPlayer> item : players.entrySet()) {
            item.getValue().stop();
            item.getValue().release();
            // The reference is cleared after release before the map is emptied, so no released
            // player stays reachable.
            item.setValue(null);
        }
        players.clear();
        Log.d(SoundEffectViewModel.class.getSimpleName(), "onCleared");
        super.onCleared();
    }

    public void play(@NonNull Context context, @NonNull SoundEffect asset) {
        if (players.containsKey(asset)) {
            // A request made while the player is still preparing is dropped; the pending start
            // will play the sound once.
            if (preparing.contains(asset)) return;
            MediaPlayer player = players.get(asset);
            // Pausing, rewinding, and starting again restarts a sound that is already playing from
            // the beginning, rather than ignoring the request.
            if (player.isPlaying()) player.pause();
            player.seekTo(0);
            player.start();
        } else {
            createPlayer(context, asset);
        }
    }

}
