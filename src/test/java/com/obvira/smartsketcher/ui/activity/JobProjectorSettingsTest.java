package com.obvira.smartsketcher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.SeekBar;

import com.obvira.smartsketcher.R;

import app.ble.protocol.ResponseParser;
import app.dialog.YesNoDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Brightness, two-position volume, speed, firmware/LCD version, fix activation, disconnect. */
@RunWith(RobolectricTestRunner.class)
public class JobProjectorSettingsTest extends JobSettingsBase {

    @Test
    public void eachProjectorSettingReachesTheProjector() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Set before Settings opens, because the speed slider's starting position is asserted to
        // equal this media volume.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        projector.brightness = 50;
        SettingsActivity settings = openPairedSettings().get();

        // starting values: what the projector reports, and the phone's media volume for speed
        SeekBar brightness = settings.findViewById(R.id.sb_brightness_slider);
        SeekBar volume = settings.findViewById(R.id.sb_settings_volume_slider);
        SeekBar speed = settings.findViewById(R.id.sb_speed_slider);
        // The brightness slider shows the projector's value less 34, so a reported 50 appears as
        // 16.
        assertEquals(50 - 34, brightness.getProgress());
        // This slider has two positions, and it starts at 0 here.
        assertEquals(0, volume.getProgress());
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), speed.getMax());
        assertEquals(5, speed.getProgress());

        brightness.setProgress(40);
        // setProgress from code does not simulate a finger lift, so the stop-tracking callback is
        // invoked through the shadow to mimic the release.
        shadowOf(brightness).getOnSeekBarChangeListener().onStopTrackingTouch(brightness);
        run(100);
        // The same offset applies in reverse: progress 40 plus 34 gives 74.
        assertEquals(74, projector.brightness);

        volume.setProgress(1);
        run(100);
        // Despite its id, the volume slider's position reaches the projector as its speed flag.
        assertEquals(1, projector.speedFlag);

        speed.setProgress(9);
        // The speed slider writes the phone's media volume directly, so no run() is needed before
        // checking.
        assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        settings.findViewById(R.id.tv_appversion_text).performClick();
        run(200);
        String shown = shownMessage(settings);
        assertNotNull(shown);
        assertTrue(shown, shown.contains(": 308"));
        // The expected LCD text goes through the same parser, with the "LC_32_" prefix, so the
        // test follows the parser's formatting.
        assertTrue(shown, shown.contains(": " + ResponseParser.parseLcdVersion("LC_32_" + projector.lcdVersion)));

        settings.findViewById(R.id.fl_activation_err_fix_container).performClick();
        run(100);
        assertTrue(projector.commandLog.contains("21"));
        assertNotNull(settings.getSupportFragmentManager().findFragmentByTag(YesNoDialog.TAG));

        settings.findViewById(R.id.tv_disconnect_text).performClick();
        run(2000);
        // nextStarted skips any other started screens, and returns null if pairing never started.
        Intent pairing = nextStarted(ProjectorPairActivity.class);
        assertNotNull(pairing);
        assertEquals(ProjectorPairActivity.NextScreen.MAIN_BACK, pairing.getSerializableExtra("KEY_NEXT_SCREEN"));
    }
}
