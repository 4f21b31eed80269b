/*
 * Checks the password-change dialog in settings against the server. changePassword opens the
 * dialog from the settings row, types the current and the new password key by key and presses
 * save. Each test then waits for the effect on the server before asserting which passwords
 * canSignIn accepts. openPairedSettings, run, waitFor, canSignIn, shownMessage, email and PASSWORD
 * are inherited from JobSettingsBase.
 */
package com.obvira.smartsketcher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.ui.customview.TextInputView;

import app.dialog.PasswordChangeDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The new password signs in, the old one no longer does; a wrong current password is refused. */
@RunWith(RobolectricTestRunner.class)
public class JobPasswordChangeTest extends JobSettingsBase {

    private void changePassword(SettingsActivity settings, String current, String next) {
        settings.findViewById(R.id.ll_change_pass_container).performClick();
        // Gives the click time to add the dialog before it is looked up by TAG; assertNotNull
        // fails at once if it was not added.
        run(100);
        PasswordChangeDialog dialog = (PasswordChangeDialog) settings.getSupportFragmentManager().findFragmentByTag(PasswordChangeDialog.TAG);
        assertNotNull(dialog);
        View view = dialog.getView();
        type(view.findViewById(R.id.et_old_password), current);
        type(view.findViewById(R.id.et_new_password), next);
        // The repeat field gets the same text, so each test is decided by the current password
        // alone and not by a mismatch.
        type(view.findViewById(R.id.et_new_password_check), next);
        view.findViewById(R.id.btn_save).performClick();
    }

    /** Key by key: the repeat field drops text that arrives all at once (a paste). */
    private static void type(TextInputView input, String text) {
        // One append per character gives a separate edit for each key, as typing does.
        for (char c : text.toCharArray()) input.getInputText().append(String.valueOf(c));
    }

    @Test
    public void newPasswordSignsInAndTheOldOneNoLonger() {
        SettingsActivity settings = openPairedSettings().get();
        changePassword(settings, PASSWORD, "brandnew9");
        // The save completes asynchronously, so this polls until the server accepts the new
        // password; only then is the old one checked.
        waitFor(() -> canSignIn(email, "brandnew9"));
        assertFalse(canSignIn(email, PASSWORD));
    }

    @Test
    public void wrongCurrentPasswordIsRefused() {
        SettingsActivity settings = openPairedSettings().get();
        changePassword(settings, "notmine1", "brandnew9");
        waitFor(() -> shownMessage(settings) != null);
        // The expected text is the translated string for the key, looked up through the same
        // translator the activity uses.
        assertEquals(settings.translator.getString("err_password_incorrect"), shownMessage(settings));
        // Both sign-in checks confirm that the refused change left the account as it was.
        assertTrue(canSignIn(email, PASSWORD));
        assertFalse(canSignIn(email, "brandnew9"));
    }
}
