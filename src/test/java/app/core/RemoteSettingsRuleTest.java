/*
 * Checks that RemoteSettings returns built-in values when remote config holds none, and that
 * values placed in the Firebase Remote Config defaults change the blocked-address check and the
 * resend timeout. Each test builds a fresh RemoteSettings only after any defaults are in place,
 * and tearDown empties the defaults again.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Sign-up and the activation resend read their limits from remote config, with built-in fallbacks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteSettingsRuleTest {

    @After
    public void tearDown() {
        // FirebaseRemoteConfig.getInstance() is shared by every test in the process, so clearing
        // the defaults keeps one test's values out of the next.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
    }

    private RemoteSettings settings() {
        return new RemoteSettings(RuntimeEnvironment.getApplication());
    }

    @Test
    public void withoutRemoteValuesTheBuiltInOnesApply() {
        RemoteSettings settings = settings();
        assertTrue(settings.getBlockedEmails().isValid("parent@mail.example"));
        assertEquals(600, settings.getResendTimeout());
        assertEquals(10, settings.getResendDelay());
        assertTrue(settings.getBuyUrl().startsWith("https://"));
        assertEquals(settings.getSupportUrl(), settings.getHelpUrl());
    }

    @Test
    public void remoteValuesBlockAddressesAndSetTheResendTimeout() {
        Map<String, Object> values = new HashMap<>();
        values.put("android_production_blocked_emails_list", "{\"emails\":[\"@blocked.example\"]}");
        values.put("android_production_resend_email_timeout", 120);
        // The values go in as defaults, so no fetch is needed to see them; they are set before the
        // RemoteSettings below is built.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(values);

        RemoteSettings settings = settings();
        // The blocked entry is the lower-case suffix "@blocked.example", yet "@Blocked.example" is
        // refused too, so the match ignores case.
        assertFalse(settings.getBlockedEmails().isValid("parent@Blocked.example"));
        assertTrue(settings.getBlockedEmails().isValid("parent@mail.example"));
        assertEquals(120, settings.getResendTimeout());
    }
}
