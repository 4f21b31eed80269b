/*
 * Sets the media stream volume to 7 before building AccountSettingsViewModel, then reads one value
 * per subscription from observeVolume: first the system value, then the value passed to setVolume.
 */
package com.obvira.smartsketcher.viewmodel;

import android.content.Context;
import android.media.AudioManager;

import com.obvira.smartsketcher.SmartSketcherApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;

/** The settings speed slider starts at the current media volume, and moving it sets that volume. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SmartSketcherApp.class)
public class AccountSettingsViewModelRuleTest {

    @Test
    public void theSliderStartsAtTheCurrentVolume() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        // Retrofit.Builder throws without a base URL, so a loopback address lets the view model
        // get its Retrofit; the other dependencies are null.
        AccountSettingsViewModel viewModel = new AccountSettingsViewModel(null, null, null, null,
                new Retrofit.Builder().baseUrl("http://127.0.0.1/").build(), null);

        viewModel.observeVolume().test().assertValue(7);

        viewModel.setVolume(3);
        viewModel.observeVolume().test().assertValue(3);
    }
}
