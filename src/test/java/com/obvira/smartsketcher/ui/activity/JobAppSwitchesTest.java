/*
 * Drives the Settings switches on a paired Settings screen and checks the stored preference after
 * each: gallery access goes through the consent dialog's sum, push notifications are confirmed by
 * the server holding or dropping the device's messaging token, and analytics is switched inside
 * its own dialog. The screen is then destroyed and rebuilt to read the switches back from storage.
 * Last, pressing offline mode while the projector reports a card must leave the switch off and
 * show a yes/no dialog with the translated refusal.
 */
package com.obvira.smartsketcher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.firebase.messaging.FirebaseMessaging;
import com.obvira.smartsketcher.R;

import app.dialog.AnalyticsDataDialog;
import app.dialog.ConsentDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Each switch in Settings is stored, read back by what obeys it, and survives a restart of the screen. */
@RunWith(RobolectricTestRunner.class)
public class JobAppSwitchesTest extends JobSettingsBase {

    @Test
    public void eachSwitchIsStoredAndSurvivesARestart() {
        ActivityController<SettingsActivity> controller = openPairedSettings();
        SettingsActivity settings = controller.get();
        // The device's messaging token, looked for on the server after the push switch changes.
        String token = FirebaseMessaging.getInstance().getToken().getResult();

        // gallery access: only after the parental check
        CompoundButton gallery = settings.findViewById(R.id.sw_gallery_access);
        // A touch down on the switch brings up the consent dialog; the switch stays off until the
        // answer is submitted.
        gallery.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        run(100);
        ConsentDialog consent = (ConsentDialog) settings.getSupportFragmentManager().findFragmentByTag(ConsentDialog.TAG);
        assertNotNull(consent);
        assertFalse(gallery.isChecked());
        // Splitting on runs of non-digits keeps only the numbers, so "3 + 4 = ?" gives ["3", "4"]
        // and 7 is typed; the text must start with a digit, or index 0 is empty and parseInt
        // fails.
        String[] sum = ((TextView) consent.getView().findViewById(R.id.tv_consent_operation)).getText().toString().split("[^0-9]+");
        ((EditText) consent.getView().findViewById(R.id.tv_consent_operation_result))
                .setText(String.valueOf(Integer.parseInt(sum[0]) + Integer.parseInt(sum[1])));
        consent.getView().findViewById(R.id.btn_consent_submit).performClick();
        run(100);
        assertTrue(gallery.isChecked());
        assertTrue(preferences().isGalleryAccessAllowed());

        // One press must leave cellular data disallowed in the stored preferences.
        press(settings.findViewById(R.id.sw_cellular_data));
        assertFalse(preferences().isCellularDataAllowed());

        press(settings.findViewById(R.id.sw_push_notifications));
        // Polled through waitFor, since the server holds the token only once the request
        // completes.
        waitFor(() -> server.hasPushToken(email, token));
        assertTrue(preferences().isPushNotificationsEnabled());

        press(settings.findViewById(R.id.sw_img_transfer_comp));
        assertTrue(preferences().isImageTransferComplete());

        // analytics data: switched off in its dialog; the close button turns nothing on
        settings.findViewById(R.id.ll_analytics_container).performClick();
        run(100);
        DialogFragment analytics = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag(AnalyticsDataDialog.TAG);
        CompoundButton analyticsSwitch = analytics.getView().findViewById(R.id.sw_analytics_data);
        // The analytics switch starts on; one press turns it off before the dialog is closed.
        assertTrue(analyticsSwitch.isChecked());
        press(analyticsSwitch);
        analytics.getView().findViewById(R.id.btn_analytics_data_close).performClick();
        run(100);
        assertFalse(preferences().isAnalyticsEnabled());

        // the screen opened again shows what was stored
        controller.pause().stop().destroy();
        // A fresh screen has only the stored preferences to show, so the checks below read what
        // was saved, not the old views.
        settings = org.robolectric.Robolectric.buildActivity(SettingsActivity.class, SettingsActivity.createIntent(app)).setup().get();
        run(500);
        assertTrue(((CompoundButton) settings.findViewById(R.id.sw_gallery_access)).isChecked());
        assertFalse(((CompoundButton) settings.findViewById(R.id.sw_cellular_data)).isChecked());
        assertTrue(((CompoundButton) settings.findViewById(R.id.sw_push_notifications)).isChecked());
        assertTrue(((CompoundButton) settings.findViewById(R.id.sw_img_transfer_comp)).isChecked());
        settings.findViewById(R.id.ll_analytics_container).performClick();
        run(100);
        analytics = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag(AnalyticsDataDialog.TAG);
        assertFalse(((CompoundButton) analytics.getView().findViewById(R.id.sw_analytics_data)).isChecked());
        // Closed before the next presses.
        analytics.dismissAllowingStateLoss();
        run(100);

        // push notifications off: the token is removed from the server
        press(settings.findViewById(R.id.sw_push_notifications));
        // Turning push off must remove the same token from the server.
        waitFor(() -> !server.hasPushToken(email, token));
        assertFalse(preferences().isPushNotificationsEnabled());

        // offline mode is refused while the projector reports a card, and the switch goes back off
        CompoundButton offline = settings.findViewById(R.id.sw_offline_mode);
        press(offline);
        run(100);
        assertFalse(offline.isChecked());
        // The refusal text must equal the translator's string for offline_enable_sd_detected.
        assertEquals(settings.translator.getString("offline_enable_sd_detected"), yesNoText(settings));
    }

    private static String yesNoText(SettingsActivity settings) {
        // Looks up the yes/no dialog by tag "q3"; if none is shown, getView is called on null and
        // the test fails with an exception.
        View view = ((DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("q3")).getView();
        return ((TextView) view.findViewById(R.id.tv_yes_no_message)).getText().toString();
    }
}
