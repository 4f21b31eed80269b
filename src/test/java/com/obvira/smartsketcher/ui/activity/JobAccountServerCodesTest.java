/*
 * Each test drives an account screen into a server refusal and checks the message it shows, and
 * the server's inner code is noted beside each test. Any account or reset code a test needs is
 * prepared on the server first. Messages here are compared as the raw string keys, whereas other
 * tests compare against stringRepository.getString.
 */
package com.obvira.smartsketcher.ui.activity;

import static org.junit.Assert.assertEquals;

import com.obvira.smartsketcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dialog.YesNoDialog;

/** The server's inner codes the account screens branch on, each shown as its own message. */
@RunWith(RobolectricTestRunner.class)
public class JobAccountServerCodesTest extends JobAccountTestBase {

    @Test
    public void takenAddressIsRefusedAtSignUp() { // 802
        // Registers the address first so that sign-up with it collides.
        createAccount("taken@example.org", "secret1", "Kim");
        AccountCreationActivity screen = open(AccountCreationActivity.class, AccountCreationActivity.createIntent(RuntimeEnvironment.getApplication()));
        type(screen, R.id.et_acc_first_name, "Ann");
        type(screen, R.id.et_acc_last_name, "Lee");
        type(screen, R.id.et_acc_email, "taken@example.org");
        type(screen, R.id.et_acc_email_confirm, "taken@example.org");
        type(screen, R.id.et_acc_password, "secret1");
        type(screen, R.id.et_acc_password_confirm, "secret1");
        click(screen, R.id.btn_acc_next);
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(YesNoDialog.TAG) != null);
        ((YesNoDialog) screen.getSupportFragmentManager().findFragmentByTag(YesNoDialog.TAG)).onYesClick(null);
        // The refusal only comes after the confirmation is accepted, when the sign-up request is
        // sent.
        assertEquals("acc_user_already_exist_error", shownMessage(screen));
    }

    @Test
    public void unknownAddressGetsNoResetCode() { // 825
        ForgotPasswordActivity screen = open(ForgotPasswordActivity.class, ForgotPasswordActivity.createIntent(RuntimeEnvironment.getApplication()));
        type(screen, R.id.et_forgot_email, "nobody@example.org");
        click(screen, R.id.btn_acc_send_email);
        // No account was ever created for this address, so the server has nobody to send a code
        // to.
        assertEquals("acc_forgot_password_unknown_email", shownMessage(screen));
    }

    @Test
    public void wrongAndExpiredResetCodesAreRefused() { // 811, 812
        String userId = createAccount("code@example.org", "secret1", "Kim");
        ForgotPasswordActivity forgot = open(ForgotPasswordActivity.class, ForgotPasswordActivity.createIntent(RuntimeEnvironment.getApplication()));
        type(forgot, R.id.et_forgot_email, "code@example.org");
        click(forgot, R.id.btn_acc_send_email);
        ResetPasswordCodeActivity screen = open(ResetPasswordCodeActivity.class, nextStarted(forgot));
        // Types a six-digit code that cannot match the server's: 111111 if the real one is 000000,
        // otherwise 000000.
        type(screen, R.id.et_code, "000000".equals(server.resetCode("code@example.org")) ? "111111" : "000000");
        click(screen, R.id.btn_verify_code);
        assertEquals("acc_forgot_password_code_incorrect", shownMessage(screen));

        // Marks the current code expired on the server while leaving the code itself unchanged.
        server.expireResetCode("code@example.org");
        // Opens a new code screen directly with the user id and address, rather than going through
        // the forgot screen again.
        ResetPasswordCodeActivity again = open(ResetPasswordCodeActivity.class, ResetPasswordCodeActivity.createIntent(RuntimeEnvironment.getApplication(), userId, "code@example.org"));
        // This time the real code is typed, so the refusal can only come from the expiry.
        type(again, R.id.et_code, server.resetCode("code@example.org"));
        click(again, R.id.btn_verify_code);
        assertEquals("acc_forgot_password_code_expired", shownMessage(again));
    }
}
