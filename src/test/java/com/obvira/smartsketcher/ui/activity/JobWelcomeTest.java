package com.obvira.smartsketcher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.obvira.smartsketcher.AppLaunch;
import com.obvira.smartsketcher.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.dialog.AnalyticsConsentFragment;
import app.dialog.LanguagesDialog;
import app.dialog.YesNoDialog;
import app.repository.ServerTestBase;

/** Language choice, the buy page, the update and consent dialogs as a user meets them: from the launcher through Splash to the Welcome screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class JobWelcomeTest extends ServerTestBase {

    @After
    public void resetRemoteConfig() {
        // An empty defaults map undoes the forced-update values set by
        // aDemandedUpdateShowsTheUpdateDialog.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when no fragment has the tag. The cast assumes the activity is a
     * FragmentActivity.
     */
    private static DialogFragment dialog(Activity activity, String tag) {
        return (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * "us" or "de" as the SIM country; the tests use it to expect or rule out the consent dialog.
     */
    private static void inUs(boolean us) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso(us ? "us" : "de");
    }

    /** The server's languages are listed; picking one loads its translation and re-labels Welcome. */
    @Test
    public void pickingALanguageRelabelsTheWelcomeScreen() throws Exception {
        // Outside the US, so no consent dialog is expected to get in the way of the taps.
        inUs(false);
        Activity welcome = AppLaunch.launch(null);
        welcome.findViewById(R.id.btn_lang_selection).performClick();
        assertTrue(AppLaunch.await(() -> dialog(welcome, LanguagesDialog.TAG) != null && dialog(welcome, LanguagesDialog.TAG).getView() != null
                && ((RecyclerView) dialog(welcome, LanguagesDialog.TAG).getView().findViewById(R.id.rv_languages)).getAdapter().getItemCount() == 2, 10000));
        View view = dialog(welcome, LanguagesDialog.TAG).getView();
        RecyclerView list = view.findViewById(R.id.rv_languages);
        // A RecyclerView creates no child rows until it is measured and laid out. Without this
        // step getChildAt would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 800);
        assertEquals("English", ((TextView) list.getChildAt(0).findViewById(R.id.tv_language_name)).getText().toString());
        assertEquals("Deutsch", ((TextView) list.getChildAt(1).findViewById(R.id.tv_language_name)).getText().toString());
        // The second row is Deutsch, and the confirm button applies the choice.
        list.getChildAt(1).performClick();
        view.findViewById(R.id.btn_language_selected).performClick();

        // The label changes only once the German translation has loaded, so this wait covers the
        // server round trip.
        assertTrue(AppLaunch.await(() -> "Ich habe den Projektor".equals(text(welcome, R.id.btn_have_ss)), 10000));
        // The language button shows the three-letter code of the chosen language.
        assertEquals("deu", text(welcome, R.id.btn_lang_selection));
        assertEquals("Ich habe noch keinen Projektor", text(welcome, R.id.btn_dont_have_ss));
        assertNull(dialog(welcome, LanguagesDialog.TAG));
    }

    /** "I don't have a projector" opens the buy page in the browser; offline the app says so instead. */
    @Test
    public void theBuyLinkOpensTheBrowserOrSaysOffline() throws Exception {
        inUs(false);
        Activity welcome = AppLaunch.launch(null);
        welcome.findViewById(R.id.btn_dont_have_ss).performClick();
        // With a network, the first tap opens the buy page as an ACTION_VIEW intent.
        Intent browser = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://store.example/products/smart-sketcher-2-0-projector?utm_source=Store&utm_medium=app", browser.getDataString());

        // No active network makes the app treat the device as offline.
        shadowOf((ConnectivityManager) welcome.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        welcome.findViewById(R.id.btn_dont_have_ss).performClick();
        // Offline, no screen is started and a toast explains why.
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertEquals("No internet connection.", ShadowToast.getTextOfLatestToast());
    }

    /** Remote config demanding a newer version puts up the update dialog, which leads to the store. */
    @Test
    public void aDemandedUpdateShowsTheUpdateDialog() throws Exception {
        inUs(true);
        Map<String, Object> config = new HashMap<>();
        config.put("Android_production_force_enabled", true);
        // The test expects these two remote-config defaults to force an update at launch.
        config.put("Android_production_mandatory_version", "9.0");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
        Activity welcome = AppLaunch.launch(null);
        DialogFragment update = dialog(welcome, YesNoDialog.TAG);
        assertNotNull(update);
        // The dialog cannot be dismissed, and the consent dialog is not shown beside it even in
        // the US.
        assertFalse(update.isCancelable());
        assertNull(dialog(welcome, AnalyticsConsentFragment.TAG));
        update.getView().findViewById(R.id.btn_yes_no_positive).performClick();
        // The positive button opens this package's Play Store page.
        assertEquals("https://play.google.com/store/apps/details?id=com.obvira.smartsketcher", shadowOf(welcome).getNextStartedActivity().getDataString());
    }

    /** In the US the consent dialog comes once; the answer is kept; elsewhere it never comes. */
    @Test
    public void analyticsConsentIsAskedOnceInTheUs() throws Exception {
        inUs(true);
        Activity welcome = AppLaunch.launch(null);
        DialogFragment consent = dialog(welcome, AnalyticsConsentFragment.TAG);
        assertNotNull(consent);
        consent.getView().findViewById(R.id.btn_consent_dialog_agree).performClick();
        // The condition never holds, so the call only lets time pass before the relaunch; its
        // result is ignored.
        AppLaunch.await(() -> false, 300);
        // On a second launch the stored answer keeps the consent dialog away.
        assertNull(dialog(AppLaunch.launch(null), AnalyticsConsentFragment.TAG));
    }

    @Test
    public void noConsentDialogOutsideTheUs() throws Exception {
        inUs(false);
        assertNull(dialog(AppLaunch.launch(null), AnalyticsConsentFragment.TAG));
        // With the defaults reset by the @After, no update dialog appears either.
        assertNull(dialog(AppLaunch.launch(null), YesNoDialog.TAG));
    }
}
