/*
 * Implements a volume panel with a seek bar tied to the music stream and a speaker icon that
 * slides the panel in and out. After the first layout pass, the panel is pushed right by the
 * slider's width plus its left margin. Clicking the icon animates translationX between that
 * distance and zero. Dragging the slider writes the stream volume directly, and on release it
 * publishes the final level through volumeChanges. startObserving re-reads the stream volume into
 * the slider whenever a system setting changes, and stopObserving, which also runs on detach,
 * removes that registration.
 */
package com.obvira.smartsketcher.ui.customview;

import io.reactivex.disposables.Disposable;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.SmartSketcherApp;

import app.core.SystemSettingsObserver;
import app.core.Singleton;

import app.databinding.VolumeSliderBinding;

import io.reactivex.subjects.BehaviorSubject;

import io.reactivex.Observable;

public class VolumeSliderView extends FrameLayout {

    /**
     * Emits the slider level once per finished drag. As a BehaviorSubject, it hands the latest
     * level to any new subscriber.
     */
    public BehaviorSubject<Integer> volumeChanges = BehaviorSubject.create();

    private VolumeSliderBinding binding;
    private AudioManager audioManager;
    /**
     * Offset that hides the panel, set after the first layout. It stays 0 until then, so a toggle
     * before layout animates from 0 to 0.
     */
    private int slideDistance;
    private SystemSettingsObserver settingsObserver;
    private Disposable settingsDisposable;

    public VolumeSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    private ObjectAnimator createSlideAnimator(float from, float to) {
        ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(this, "translationX", from, to);
        slideAnimator.setDuration(200L);
        slideAnimator.setInterpolator(new LinearInterpolator());
        return slideAnimator;
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.view_volume_slider, this, true);

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        // Once laid out, slide the panel out by the slider's width
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed after its first call, so later layouts don't push the
                // panel back out of view.
                if (binding.getRoot().getViewTreeObserver().isAlive()) {
                    binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.volumeSlider.getLayoutParams();
                // The cast needs the slider's parent in the layout to be a ConstraintLayout.
                // Example: a 300 px slider with a 16 px left margin gives 316, so the panel moves
                // 316 px to the right.
                slideDistance = binding.volumeSlider.getWidth() + params.leftMargin;
                setTranslationX(slideDistance);
            }
        });

        setupSeekBar();

        binding.speakerIcon.setOnClickListener(this::onToggleClick);

    }

    private void setupSeekBar() {
        // Max equals the stream's maximum index, so each step of slider progress is one volume
        // step.
        binding.volumeSlider.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));

        binding.volumeSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This also runs for programmatic setProgress calls because fromUser is ignored,
                // so syncVolume writes the level it just read back to the stream. Nothing is
                // written on fixed-volume devices. A SecurityException from setStreamVolume is
                // swallowed and the icon stays unchanged.
                if (!audioManager.isVolumeFixed()) {
                    try {
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                        updateVolumeIcon(progress);
                    } catch (SecurityException ignored) {
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Not used
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only the final level of a drag is published, not each intermediate step.
                volumeChanges.onNext(seekBar.getProgress());
            }
        });
    }

    private void onSettingsChanged(Singleton settings) throws Exception {
        syncVolume();
    }

    private void hidePanel() {
        createSlideAnimator(0, slideDistance).start();
    }

    private void showPanel() {
        // Starts from the current offset, so a toggle during a hide animation reverses from
        // wherever the panel is. hidePanel always starts from 0.
        createSlideAnimator(getTranslationX(), 0).start();
    }

    private void updateVolumeIcon(int volumeLevel) {
        if (volumeLevel == 0) {
            binding.speakerIcon.setImageResource(R.drawable.ic_volume_off);
        } else {
            binding.speakerIcon.setImageResource(R.drawable.ic_volume_on);
        }
    }

    private void syncVolume() {
        int actualVolume;
        try {
            actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
            SmartSketcherApp.logTaggedMessage("VolumeSliderView", "Could not retrieve stream volume");
            Log.d("VolumeSliderView", "Could not retrieve stream volume");
            // Falls back to the maximum. If the read fails, the slider shows full, and through
            // onProgressChanged the stream is set to its maximum.
            actualVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        binding.volumeSlider.setProgress(actualVolume);
        updateVolumeIcon(actualVolume);
    }

    public void startObserving() {
        settingsObserver = new SystemSettingsObserver(new Handler());
        // startWith makes the subscription sync the slider once right away, before any settings
        // change arrives.
        settingsDisposable = settingsObserver.changes.startWith(Observable.just(Singleton.INSTANCE))
                .subscribe(this::onSettingsChanged);
        // Registered with descendants included, so a change to any Settings.System entry triggers
        // a volume re-read.
        getContext().getApplicationContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, settingsObserver);
    }

    public void onToggleClick(View view) {
        // A positive offset means the panel is fully or partly hidden, so it is shown. At zero or
        // below, it is hidden.
        if (getTranslationX() > 0) {
            showPanel();
        } else
            hidePanel();
    }

    public void stopObserving() {
        // The null checks let this run when observing never started or has already stopped.
        if (settingsObserver != null) {
            getContext().getApplicationContext().getContentResolver().unregisterContentObserver(settingsObserver);
        }
        if (settingsDisposable != null && !settingsDisposable.isDisposed()) {
            settingsDisposable.dispose();
        }
        settingsObserver = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopObserving();
        super.onDetachedFromWindow();
    }
}
