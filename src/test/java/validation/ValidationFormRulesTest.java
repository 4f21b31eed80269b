/*
 * Checks the validation rules of MultiForm and KidDataForm. Each form is built from
 * ValidableString fields tagged with a ValidationType, and validateForm runs the rules. Each
 * failing field then exposes a string resource key through getErrorStringKey. The helpers build
 * and validate a sign-in or account-creation form in one step, so the tests only read results.
 */
package validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvira.smartsketcher.domain.model.KidDataForm;
import com.obvira.smartsketcher.domain.model.MultiForm;
import com.obvira.smartsketcher.domain.model.ValidableString;
import com.obvira.smartsketcher.domain.model.ValidableString.ValidationType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The field rules the sign-in, account and kid-profile forms rest on, and the error keys they show. */
@RunWith(RobolectricTestRunner.class)
public class ValidationFormRulesTest {

    /**
     * validateForm is called before the form is returned, so callers can read isFormValid and the
     * error keys straight away.
     */
    private static MultiForm signIn(String email, String password) {
        MultiForm form = new MultiForm.MultiFormBuilder(MultiForm.MultiFormKind.SIGN_IN)
                .setEmail(new ValidableString(email, ValidationType.IS_EMAIL))
                .setPassword(new ValidableString(password, ValidationType.PASS_AT_LEAST_FIVE))
                .build();
        form.validateForm();
        return form;
    }

    private static MultiForm account(String email, String emailAgain, String password, String passwordAgain) {
        // The first name is always "Ann" and the last name always empty, so the account test can
        // expect a valid first name and a last-name error whatever emails and passwords it passes.
        MultiForm form = new MultiForm.MultiFormBuilder(MultiForm.MultiFormKind.ACC_CREATION)
                .setFirstName(new ValidableString("Ann", ValidationType.FNAME_NOT_EMPTY))
                .setLastName(new ValidableString("", ValidationType.LNAME_NOT_EMPTY))
                .setEmail(new ValidableString(email, ValidationType.IS_EMAIL))
                .setEmailConfirm(new ValidableString(emailAgain, ValidationType.IS_EMAIL))
                .setPassword(new ValidableString(password, ValidationType.PASS_AT_LEAST_FIVE))
                .setPasswordConfirm(new ValidableString(passwordAgain, ValidationType.PASS_AT_LEAST_FIVE))
                .setOffersEnroll(false)
                .setLanguage("en")
                .build();
        form.validateForm();
        return form;
    }

    @Test
    public void signInNeedsAnAddressAndFiveCharacters() {
        // Spaces around the address are accepted, and a password of exactly five characters is
        // enough.
        assertTrue(signIn(" ann@example.org ", "12345").isFormValid());
        // "ann@example", which has no domain ending, and the four-character "1234" each get their
        // own error key.
        MultiForm bad = signIn("ann@example", "1234");
        assertFalse(bad.isFormValid());
        assertEquals("acc_input_email_error", bad.getEmail().getErrorStringKey());
        assertEquals("acc_input_pass_short_error", bad.getPassword().getErrorStringKey());
        // A password of a single space gets the empty key rather than the short key, so blank
        // input is judged as empty before its length is checked.
        assertEquals("acc_input_pass_empty_error", signIn("ann@example.org", " ").getPassword().getErrorStringKey());
    }

    @Test
    public void accountFormNeedsNamesAndMatchingConfirmations() {
        // The emails differ by one letter and the passwords by their last digit, so each
        // confirmation field carries a mismatch key.
        MultiForm form = account("ann@example.org", "anna@example.org", "secret1", "secret2");
        assertFalse(form.isFormValid());
        assertEquals("acc_input_lname_error", form.getLastName().getErrorStringKey());
        assertEquals("acc_email_mismatch", form.getEmailConfirm().getErrorStringKey());
        assertEquals("acc_pass_mismatch", form.getPasswordConfirm().getErrorStringKey());
        assertTrue(form.getFirstName().isValid());
    }

    @Test
    public void kidNameIsRequiredAtMostTwelveAndNotTaken() {
        KidDataForm kid = new KidDataForm();
        kid.setValidableNickname("Kim");
        kid.setValidableBirthYear("2016");
        // With false the nickname "Kim" passes, and with true the same nickname gets the exists
        // key, so the flag alone decides that error.
        kid.validateForm(false);
        assertTrue(kid.getName().isValid());
        kid.validateForm(true);
        assertEquals("prf_nickname_exists_error", kid.getName().getErrorStringKey());
        // "Thirteen-char" has 13 characters, one over the twelve the test name allows, and it gets
        // the length key.
        kid.setValidableNickname("Thirteen-char");
        kid.validateForm(false);
        assertEquals("prf_nickname_length_error", kid.getName().getErrorStringKey());
        // An empty nickname gets its own key, separate from the length key.
        kid.setValidableNickname("");
        kid.validateForm(false);
        assertEquals("prf_nickname_error", kid.getName().getErrorStringKey());
        // The nickname is set back to a valid value so that the empty birth year is the only field
        // left to fail.
        kid.setValidableNickname("Kim");
        kid.setValidableBirthYear("");
        kid.validateForm(false);
        assertEquals("prf_birth_year_error", kid.getBirthYear().getErrorStringKey());
    }
}
