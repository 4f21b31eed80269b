/*
 * Seeds UserStore with the time of the last activation e-mail, calls restoreCountdown and reads
 * the first value on the countdown stream. That value is the cooldown minus the seconds already
 * passed, or 0 once the cooldown has run out.
 */
package com.obvira.smartsketcher.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import java.time.Instant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.RemoteSettings;
import app.repository.UserStore;
import io.reactivex.observers.TestObserver;
import retrofit2.Retrofit;
import storage.PreferenceStore;

/** After an activation e-mail is resent, the resend button waits out the remote cooldown (600 s by default). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResendViewModelRuleTest {

    private UserStore users;
    private ResendViewModel viewModel;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        users = new UserStore(new PreferenceStore(context.getSharedPreferences("test", Context.MODE_PRIVATE)));
        viewModel = new ResendViewModel(new Retrofit.Builder().baseUrl("http://127.0.0.1/").build(),
                users, new RemoteSettings(context));
    }

    @Test
    public void aRecentResendStartsTheCountdownFromWhatIsLeft() {
        // Sent 100 s ago, so 600 - 100 = 500 s remain; the range down to 498 allows for seconds
        // passing before the countdown reads the clock.
        users.setLastActivationEmailSentTimestamp(Instant.now().getEpochSecond() - 100);
        TestObserver<Long> countdown = viewModel.countdown.test();

        viewModel.restoreCountdown();
        // The first value of a running countdown only shows up after the main looper is drained.
        shadowOf(Looper.getMainLooper()).idle();

        long first = countdown.values().get(0);
        assertTrue("countdown starts at " + first, first >= 498 && first <= 500);
    }

    @Test
    public void anOldResendLeavesTheButtonFree() {
        // 700 s is past the 600 s cooldown, so the first value is 0, and it arrives without
        // draining the looper.
        users.setLastActivationEmailSentTimestamp(Instant.now().getEpochSecond() - 700);
        TestObserver<Long> countdown = viewModel.countdown.test();

        viewModel.restoreCountdown();

        assertEquals(Long.valueOf(0), countdown.values().get(0));
    }
}
