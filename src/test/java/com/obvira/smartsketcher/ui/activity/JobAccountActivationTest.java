/*
 * Walks an unactivated account from sign-in through AccountActivationActivity, using
 * JobAccountTestBase's helpers to create the account on the server and sign in. Continue is
 * refused until followActivationLink activates the address on the server. Resend opens
 * ResendEmailDialog, and confirming it turns the resend button into a countdown. After activation
 * the test logs out through SessionViewModel and signs in again, expecting MainActivity.
 */
package com.obvira.smartsketcher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.viewmodel.SessionViewModel;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dialog.ResendEmailDialog;

/** "Continue" asks the server whether the account is active; the e-mail can be resent, then the button counts down; once active, signed out and in again. */
@RunWith(RobolectricTestRunner.class)
public class JobAccountActivationTest extends JobAccountTestBase {

    @Test
    public void continueWaitsForTheLinkAndResendStartsTheCountdown() throws Exception {
        createAccount("act@example.org", "secret1", "Kim");
        // Signing in to an account whose link has not been followed opens the activation screen.
        assertStarted(AccountActivationActivity.class, nextStarted(signIn("act@example.org", "secret1")));

        AccountActivationActivity screen = open(AccountActivationActivity.class, AccountActivationActivity.createIntent(RuntimeEnvironment.getApplication()));
        click(screen, R.id.btn_activation_continue);
        // The link has not been followed yet, so Continue shows the acc_conf_error text.
        assertEquals(screen.stringRepository.getString("acc_conf_error"), shownMessage(screen));

        click(screen, R.id.btn_activation_resend_email);
        ResendEmailDialog dialog = fragment(screen, ResendEmailDialog.TAG);
        // idleFor moves the main looper's clock forward 11 seconds, so tasks delayed up to that
        // point run at once without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11)); // the dialog's own delay before Continue
        dialog.getView().findViewById(R.id.btn_resend_email_positive).performClick();
        String sent = screen.stringRepository.getString("acc_conf_resend_ok_to") + " act@example.org";
        waitFor(() -> sent.equals(shownMessage(screen)));
        TextView resend = screen.findViewById(R.id.btn_activation_resend_email);
        assertFalse(resend.isClickable());
        // After a successful resend the button is no longer clickable and shows two digits, a
        // colon and two digits, such as 01:00.
        assertTrue(resend.getText().toString().matches("\\d\\d:\\d\\d"));

        followActivationLink("act@example.org");
        click(screen, R.id.btn_activation_continue);
        assertStarted(MainActivity.class, nextStarted(screen));

        // signed out (the app's own log-out chain), then signed in again
        SessionViewModel session = new ViewModelProvider(screen, screen.viewModelFactory).get(SessionViewModel.class);
        boolean[] out = new boolean[1];
        // Logout finishes asynchronously; the flag set on completion is polled by waitFor instead
        // of blocking the main thread.
        session.logout().subscribe(() -> out[0] = true);
        waitFor(() -> out[0]);
        assertFalse(session.isLoggedIn());
        // Now that the account is active, the same credentials lead straight to MainActivity.
        assertStarted(MainActivity.class, nextStarted(signIn("act@example.org", "secret1")));
        assertTrue(session.isLoggedIn());
    }
}
