/*
 * Drives SettingsAccountActivity for the account JobSettingsBase signs in and pairs, checking the
 * screen against the server through helpers such as isOptedIn, canSignIn and userStore. Dialogs
 * appear through fragment transactions, so each click is followed by run before the fragment is
 * looked up by its tag. Deleting goes through a YesNoDialog and then a DeleteAccountDialog that
 * takes the password. Logout and a successful delete both end with WelcomeActivity started.
 */
package com.obvira.smartsketcher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.domain.model.User;
import com.obvira.smartsketcher.ui.customview.TextInputView;

import app.dialog.DeleteAccountDialog;
import app.dialog.YesNoDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Account details, offers opt-in on the server, log out and delete account back to Welcome. */
@RunWith(RobolectricTestRunner.class)
public class JobAccountSettingsTest extends JobSettingsBase {

    /**
     * Opens paired settings, taps the account row, and builds the activity from the intent that
     * tap started; run(500) gives the queued work time before the screen is returned.
     */
    private SettingsAccountActivity openAccount() {
        SettingsActivity settings = openPairedSettings().get();
        settings.findViewById(R.id.ll_account_settings_container).performClick();
        Intent intent = nextStarted(SettingsAccountActivity.class);
        assertNotNull(intent);
        SettingsAccountActivity account = Robolectric.buildActivity(SettingsAccountActivity.class, intent).setup().get();
        run(500);
        return account;
    }

    /** Welcome is started from this screen (as a new task), among whatever else was started. */
    private void welcomeOpened(SettingsAccountActivity account) {
        // Intents are collected across polls, because each getNextStartedActivity call removes the
        // intent it returns.
        StringBuilder started = new StringBuilder();
        waitFor(() -> {
            Intent intent;
            while ((intent = org.robolectric.Shadows.shadowOf(account).getNextStartedActivity()) != null) started.append(intent);
            while ((intent = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity()) != null) started.append(intent);
            // Both the activity's queue and the application's queue are drained, and the match is
            // on WelcomeActivity's simple name within the collected intent text.
            return started.toString().contains(WelcomeActivity.class.getSimpleName());
        });
    }

    @Test
    public void detailsOptInAndDeleteAccount() {
        SettingsAccountActivity account = openAccount();
        assertEquals("Ann", ((TextView) account.findViewById(R.id.et_first_name)).getText().toString());
        assertEquals("Lee", ((TextView) account.findViewById(R.id.et_last_name)).getText().toString());
        assertEquals(email, ((TextView) account.findViewById(R.id.et_settings_email)).getText().toString());

        CompoundButton offers = account.findViewById(R.id.sw_spam);
        // The offers switch starts checked for this account.
        assertTrue(offers.isChecked());
        offers.performClick();
        // Waits until the server reports the address opted out and the switch also shows
        // unchecked.
        waitFor(() -> !server.isOptedIn(email) && !offers.isChecked());

        // the account is deleted with its password
        account.findViewById(R.id.ll_delete_container).performClick();
        // Lets the dialog transaction commit, so that findFragmentByTag can find it.
        run(100);
        YesNoDialog confirm = (YesNoDialog) account.getSupportFragmentManager().findFragmentByTag(YesNoDialog.TAG);
        confirm.getView().findViewById(R.id.btn_yes_no_positive).performClick();
        run(100);
        DeleteAccountDialog delete = (DeleteAccountDialog) account.getSupportFragmentManager().findFragmentByTag(DeleteAccountDialog.TAG);
        assertNotNull(delete);
        ((TextInputView) delete.getView().findViewById(R.id.et_password)).getInputText().setText(PASSWORD);
        delete.getView().findViewById(R.id.btn_next).performClick();
        // First waits until the server no longer accepts the password, then until the locally
        // stored user is cleared.
        waitFor(() -> !canSignIn(email, PASSWORD));
        waitFor(() -> userStore().getUser() == null);
        welcomeOpened(account);
    }

    @Test
    public void logOutReturnsToWelcomeAndKeepsTheAccount() {
        // Built straight from createIntent instead of going through the settings screen.
        SettingsAccountActivity account = Robolectric.buildActivity(SettingsAccountActivity.class,
                SettingsAccountActivity.createIntent(app)).setup().get();
        account.findViewById(R.id.ll_logout_container).performClick();
        welcomeOpened(account);
        // A normal logout shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(userStore().getUser());
        // Logging out leaves the server account in place, so the password still signs in.
        assertTrue(canSignIn(email, PASSWORD));
    }

    @Test
    public void deleteWithAWrongPasswordKeepsTheAccount() {
        SettingsAccountActivity account = openAccount();
        account.findViewById(R.id.ll_delete_container).performClick();
        run(100);
        ((YesNoDialog) account.getSupportFragmentManager().findFragmentByTag(YesNoDialog.TAG))
                .getView().findViewById(R.id.btn_yes_no_positive).performClick();
        run(100);
        DeleteAccountDialog delete = (DeleteAccountDialog) account.getSupportFragmentManager().findFragmentByTag(DeleteAccountDialog.TAG);
        ((TextInputView) delete.getView().findViewById(R.id.et_password)).getInputText().setText("notmine1");
        delete.getView().findViewById(R.id.btn_next).performClick();
        // Waits until a message is shown, then requires it to be the err_password_incorrect text.
        waitFor(() -> shownMessage(account) != null);
        assertEquals(account.stringRepository.getString("err_password_incorrect"), shownMessage(account));
        // A wrong password leaves both the local user and the server account in place.
        assertNotNull(userStore().getUser());
        assertTrue(canSignIn(email, PASSWORD));
    }
}
