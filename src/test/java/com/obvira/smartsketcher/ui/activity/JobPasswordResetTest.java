/*
 * Walks the forgotten-password flow screen by screen against the test server. Each activity is
 * opened with the intent the previous one started; fields are filled with type and buttons pressed
 * with click. nextStarted with assertStarted checks which screen comes next. The code is read from
 * server.resetCode for the account, so no mail has to be read; createAccount, open, signIn and
 * shownMessage come from JobAccountTestBase.
 */
package com.obvira.smartsketcher.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.obvira.smartsketcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** Forgotten password: code requested, the e-mailed code checked, a new password set and accepted. */
@RunWith(RobolectricTestRunner.class)
public class JobPasswordResetTest extends JobAccountTestBase {

    @Test
    public void codeFromTheServerLetsTheUserSetANewPassword() throws Exception {
        createAccount("rea@example.org", "secret1", "Kim");
        // The account is activated through its link before any reset is asked for.
        followActivationLink("rea@example.org");

        ForgotPasswordActivity forgot = open(ForgotPasswordActivity.class, ForgotPasswordActivity.createIntent(RuntimeEnvironment.getApplication()));
        type(forgot, R.id.et_forgot_email, "rea@example.org");
        click(forgot, R.id.btn_acc_send_email);
        Intent codeScreen = nextStarted(forgot);
        assertStarted(ResetPasswordCodeActivity.class, codeScreen);

        ResetPasswordCodeActivity code = open(ResetPasswordCodeActivity.class, codeScreen);
        type(code, R.id.et_code, server.resetCode("rea@example.org"));
        click(code, R.id.btn_verify_code);
        Intent resetScreen = nextStarted(code);
        assertStarted(ResetPasswordActivity.class, resetScreen);

        ResetPasswordActivity reset = open(ResetPasswordActivity.class, resetScreen);
        type(reset, R.id.et_acc_new_password, "newpass1");
        type(reset, R.id.et_acc_new_password_check, "newpass1");
        click(reset, R.id.btn_reset_password);
        // The success message is compared with its string key as given.
        assertEquals("acc_password_recovery_successfull", shownMessage(reset));

        // The old password must now fail with the sign-in error, and the new one must lead to
        // MainActivity.
        assertEquals("err_sign_in_fail", shownMessage(signIn("rea@example.org", "secret1")));
        assertStarted(MainActivity.class, nextStarted(signIn("rea@example.org", "newpass1")));
    }

    @Test
    public void resentCodeIsConfirmedAndAccepted() throws Exception {
        // The code screen is opened straight from its intent with the returned user id and
        // address, skipping the e-mail request screen.
        String userId = createAccount("again@example.org", "secret1", "Kim");
        ResetPasswordCodeActivity code = open(ResetPasswordCodeActivity.class,
                ResetPasswordCodeActivity.createIntent(RuntimeEnvironment.getApplication(), userId, "again@example.org"));
        click(code, R.id.btn_resend_code);
        // Waiting for the confirmation toast means the resend request has finished before the code
        // is read from the server.
        waitFor(() -> code.stringRepository.getString("acc_forgot_password_code_sent_info").equals(ShadowToast.getTextOfLatestToast()));
        type(code, R.id.et_code, server.resetCode("again@example.org"));
        click(code, R.id.btn_verify_code);
        assertStarted(ResetPasswordActivity.class, nextStarted(code));
    }
}
