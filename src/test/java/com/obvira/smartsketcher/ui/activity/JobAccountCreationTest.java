/*
 * Exercises AccountCreationActivity's field checks and the confirmation and consent steps after
 * them. fillAndSubmitAccountForm is static and package-visible, and takes the test instance for
 * its open helper. It fills every field, expects no field errors, accepts the YesNoDialog address
 * confirmation, solves the ConsentDialog sum and returns the intent that follows. The second test
 * submits bad input and expects errors without any dialog.
 */
package com.obvira.smartsketcher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import com.obvira.smartsketcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dialog.ConsentDialog;
import app.dialog.YesNoDialog;

/** The account form is checked, the address confirmed, the parental gate passed, then kid-profile creation opens. */
@RunWith(RobolectricTestRunner.class)
public class JobAccountCreationTest extends JobAccountTestBase {

    /**
     * All six fields get consistent values, so the form checks pass and the intent returned is the
     * one the screen starts after the gate.
     */
    static Intent fillAndSubmitAccountForm(JobAccountTestBase test, String email, String password) {
        AccountCreationActivity screen = test.open(AccountCreationActivity.class, AccountCreationActivity.createIntent(RuntimeEnvironment.getApplication()));
        type(screen, R.id.et_acc_first_name, "Ann");
        type(screen, R.id.et_acc_last_name, "Lee");
        type(screen, R.id.et_acc_email, email);
        type(screen, R.id.et_acc_email_confirm, email);
        type(screen, R.id.et_acc_password, password);
        type(screen, R.id.et_acc_password_confirm, password);
        click(screen, R.id.btn_acc_next);
        // Joining all six error texts gives an empty string only when no field shows an error.
        assertEquals("", errorOf(screen, R.id.et_acc_first_name) + errorOf(screen, R.id.et_acc_last_name) + errorOf(screen, R.id.et_acc_email)
                + errorOf(screen, R.id.et_acc_email_confirm) + errorOf(screen, R.id.et_acc_password) + errorOf(screen, R.id.et_acc_password_confirm));

        // Waits for the confirmation dialog, then calls onYesClick directly with a null argument
        // instead of clicking a view inside it.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(YesNoDialog.TAG) != null);
        ((YesNoDialog) screen.getSupportFragmentManager().findFragmentByTag(YesNoDialog.TAG)).onYesClick(null);

        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(ConsentDialog.TAG) != null);
        // Idles the looper so the gate's pending work runs before its views are read.
        idle();
        ConsentDialog gate = (ConsentDialog) screen.getSupportFragmentManager().findFragmentByTag(ConsentDialog.TAG);
        // The gate shows a sum such as 3 + 4 =. Splitting on + and = leaves "3 " and " 4 ", which
        // are trimmed and added to 7; the result is typed into the answer field.
        String[] sum = ((TextView) gate.getView().findViewById(R.id.tv_consent_operation)).getText().toString().split("[+=]");
        int answer = Integer.parseInt(sum[0].trim()) + Integer.parseInt(sum[1].trim());
        ((TextView) gate.getView().findViewById(R.id.tv_consent_operation_result)).setText(String.valueOf(answer));
        gate.getView().findViewById(R.id.btn_consent_submit).performClick();
        return nextStarted(screen);
    }

    @Test
    public void checkedFormLeadsToKidProfileCreation() {
        Intent next = fillAndSubmitAccountForm(this, "new@example.org", "secret1");
        assertStarted(ProfileCreationActivity.class, next);
        // The new user is handed on as a parcelable under KEY_USER.
        assertNotNull(next.getExtras().getParcelable("KEY_USER"));
    }

    @Test
    public void badFieldsShowErrorsAndNothingIsSent() {
        AccountCreationActivity screen = open(AccountCreationActivity.class, AccountCreationActivity.createIntent(RuntimeEnvironment.getApplication()));
        type(screen, R.id.et_acc_email, "not-an-address");
        type(screen, R.id.et_acc_password, "abc");
        click(screen, R.id.btn_acc_next);
        assertNotEquals("", errorOf(screen, R.id.et_acc_email));
        assertNotEquals("", errorOf(screen, R.id.et_acc_password));
        // The first name was never typed, so it fails as empty.
        assertNotEquals("", errorOf(screen, R.id.et_acc_first_name));
        // The checks stop the form before the address confirmation, so no YesNoDialog was ever
        // added.
        assertEquals(null, screen.getSupportFragmentManager().findFragmentByTag(YesNoDialog.TAG));
    }
}
