/*
 * Plays narration for a drawing exercise through one MediaPlayer, using one of two schemes chosen
 * by play. One scheme plays per-step audio files when the item lists audio items; the other plays
 * an intro, a looping background and an end clip, picked by step position. Each start method
 * resets the player, sets the source, records PREPARING and calls prepareAsync. The prepared
 * callback then moves state to the matching PLAYING value and starts playback. Completion
 * callbacks chain clips, and the state field stops repeated calls for the same step from
 * restarting a clip.
 */
package app.core;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.obvira.smartsketcher.SmartSketcherApp;
import com.obvira.smartsketcher.domain.model.SdCardItem;

import java.io.IOException;

public class StepAudioPlayer {

    /**
     * PREPARING covers the gap between prepareAsync and the prepared callback. playStep and
     * playAudioItem read it so they don't restart audio that is about to start.
     */
    private enum PlaybackState {
        IDLE, PLAYING_START, PLAYING_INTERMEDIATE, PLAYING_BACKGROUND, PLAYING_END, PREPARING
    }

    private MediaPlayer player;
    private PlaybackState state;

    public StepAudioPlayer(MediaPlayer player) {
        this.player = player;
        this.state = PlaybackState.IDLE;
    }

    /**
     * Derives the audio name from the step's image file: "Step03.BMP" gives "step03". It returns
     * an empty string when step is past the last image, which playAudioItem treats as a missing
     * step.
     */
    private String getStepName(SdCardItem item, int step) {

        if (item.getStepImages().size() <= step)
            return "";

        String imageFileName = item.getStepImages().get(step).toLowerCase();

        int endIndex = imageFileName.indexOf(".bmp");

        return imageFileName.substring(0, endIndex);

    }

    /**
     * Unless this was the last step, the finished clip hands over to the looping background.
     * playBackground sets no completion listener of its own, so this step's listener is cleared
     * explicitly.
     */
    private void onStepCompleted(int step, SdCardItem item, int sdCardId, MediaPlayer mp) {
        stopPlayback();
        if (step < item.getNumOfSteps() - 1) {
            playBackground(item, sdCardId);
        }
        this.player.setOnCompletionListener(null);
    }

    public void playAudioItem(SdCardItem item, int sdCardId, final int step) {
        try {

            String stepName = getStepName(item, step);

            if (TextUtils.isEmpty(stepName)) {
                SmartSketcherApp.logMessage("ExerciseViewModel.playAudioItem(" + step + ") - index out of bounds. SdCardId: " + sdCardId + ", SdCardItem name: " + item.getName());
                return;
            }

            if (ImageFiles.getExternalDir(SmartSketcherApp.getAppContext()) == null) return;
            String filepath = SdCardPaths.audioItemPath(ImageFiles.getExternalDir(SmartSketcherApp.getAppContext()).getPath(), sdCardId, item, stepName);

            // When a step has no file, it falls back to the background loop unless that loop is
            // already preparing or playing. A run of steps without audio therefore keeps one
            // continuous loop.
            if (filepath == null) {
                if (state == PlaybackState.PREPARING || state == PlaybackState.PLAYING_BACKGROUND)
                    return;
                playBackground(item,sdCardId);
                return;
            }

            if (player == null) {
                return;
            }

            // stopPlayback sets state to IDLE here, and the assignment just before prepareAsync
            // then overwrites it with PREPARING.
            if (player.isPlaying()) {
                stopPlayback();
            }

            player.reset();
            player.setDataSource(filepath);
            player.setLooping(false);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);

            // The step, item and card id are captured so the completion handler can decide whether
            // a background loop follows.
            player.setOnCompletionListener(mp -> onStepCompleted(step, item, sdCardId, mp));

            player.setOnPreparedListener(mp -> startIntermediate(mp));
            this.state = PlaybackState.PREPARING;
            player.prepareAsync();

        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void startIntermediate(MediaPlayer mp) {
        state = PlaybackState.PLAYING_INTERMEDIATE;
        player.start();
    }

    /**
     * State becomes IDLE even without a player, so the guards in playStep stop treating audio as
     * active.
     */
    public void stopPlayback() {
        this.state = PlaybackState.IDLE;
        if (player == null) {
            return;
        }
        player.stop();
        player.reset();
    }

    @Deprecated
    public void playEnd(SdCardItem item, int sdCardId) {
        try {
            if (player == null) {
                return;
            }

            if (player.isPlaying()) {
                stopPlayback();
            }

            String filepath = ImageFiles.getExternalDir(SmartSketcherApp.getAppContext()) != null ? SdCardPaths.audioEndPath(ImageFiles.getExternalDir(SmartSketcherApp.getAppContext()).getPath(), sdCardId, item) : null;
            if (filepath == null) {
                return;
            }

            player.reset();
            player.setDataSource(filepath);
            player.setLooping(false);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnPreparedListener(mp -> startEnd(mp));

            player.setOnCompletionListener(mp -> onEndCompleted(mp));

            this.state = PlaybackState.PREPARING;
            player.prepareAsync();

        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void startEnd(MediaPlayer mp) {
        state = PlaybackState.PLAYING_END;
        player.start();
    }
    private void onEndCompleted(MediaPlayer mp) {
        stopPlayback();
        this.player.setOnCompletionListener(null);
    }

    @Deprecated
    public void playIntro(SdCardItem item, int sdCardId) {
        try {
            if (player == null) {
                return;
            }
            if (player.isPlaying()) {
                stopPlayback();
            }

            String filepath = ImageFiles.getExternalDir(SmartSketcherApp.getAppContext()) != null ? SdCardPaths.audioStartPath(ImageFiles.getExternalDir(SmartSketcherApp.getAppContext()).getPath(), sdCardId, item) : null;
            if (filepath == null) {
                return;
            }

            player.reset();
            player.setDataSource(filepath);
            player.setLooping(false);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnPreparedListener(mp -> startIntro(mp));

            player.setOnCompletionListener(mp -> onIntroCompleted(item, sdCardId, mp));

            this.state = PlaybackState.PREPARING;
            player.prepareAsync();

        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void startIntro(MediaPlayer mp) {
        state = PlaybackState.PLAYING_START;
        player.start();
    }

    /**
     * Once the intro finishes, it hands over to the looping background.
     */
    private void onIntroCompleted(SdCardItem item, int sdCardId, MediaPlayer mp) {
        stopPlayback();
        playBackground(item, sdCardId);
        this.player.setOnCompletionListener(null);
    }

    public void playBackground(SdCardItem item, int sdCardId) {
        try {
            if (player == null) {
                return;
            }
            if (player.isPlaying()) {
                stopPlayback();
            }

            String filepath = ImageFiles.getExternalDir(SmartSketcherApp.getAppContext()) != null ? SdCardPaths.backgroundAudioPath(ImageFiles.getExternalDir(SmartSketcherApp.getAppContext()).getPath(), sdCardId, item) : null;
            if (filepath == null) {
                return;
            }

            player.reset();
            player.setDataSource(filepath);
            // A looping clip never completes on its own; it runs until another start method or
            // stopPlayback replaces it.
            player.setLooping(true);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);

            player.setOnPreparedListener(mp -> startBackground(mp));

            state = PlaybackState.PREPARING;
            player.prepareAsync();

        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void startBackground(MediaPlayer mp) {
        state = PlaybackState.PLAYING_BACKGROUND;
        player.start();
    }

    /**
     * Per-step audio wins whenever the item lists any audio items; limit matters only to playStep.
     */
    public void play(SdCardItem item, int sdCardId, int limit, int actualStep) {
        if (item.getAudioItems() != null && item.getAudioItems().size() > 0) {
            playAudioItem(item, sdCardId, actualStep);
            return;
        }
        playStep(item, sdCardId, limit, actualStep);
    }

    /**
     * With 5 steps, step 0 starts the intro, steps 1 to 3 keep or start the background loop, and
     * step 4 plays the end clip. With a single step, step 0 is both first and last, but the intro
     * has already set PREPARING, so the end check skips.
     */
    public void playStep(SdCardItem item, int sdCardId, int limit, int actualStep) {
        if (actualStep == 0 && limit == 0) {
            if (state != PlaybackState.PREPARING && state != PlaybackState.PLAYING_START)
                playIntro(item, sdCardId);
        }
        // Once the first branch has started the intro, state is PREPARING, so this repeated check
        // does nothing.
        if (actualStep == 0) {
            if (state != PlaybackState.PREPARING && state != PlaybackState.PLAYING_START)
                playIntro(item, sdCardId);
        }
        if (actualStep == item.getNumOfSteps() - 1) {
            if (state != PlaybackState.PREPARING && state != PlaybackState.PLAYING_END) {
                playEnd(item, sdCardId);
                return;
            }
        }

        // For step 0 the intro has usually just set PREPARING, so the background is not started
        // over it.
        if (actualStep >= 0 && actualStep < item.getNumOfSteps() - 1) {
            if (state == PlaybackState.PREPARING || state == PlaybackState.PLAYING_BACKGROUND)
                return;
            playBackground(item, sdCardId);
        }
    }
}
