/*
 * Signs in from the sign-in screen with one account at three stages: with a wrong password, then
 * before activation, then after it.
 */
package com.obvira.smartsketcher.ui.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign in from the sign-in screen; a wrong password is refused, good credentials lead on. */
@RunWith(RobolectricTestRunner.class)
public class JobSignInTest extends JobAccountTestBase {

    @Test
    public void wrongPasswordIsRefusedAndTheRightOneOpensTheMainScreen() throws Exception {
        createAccount("sue@example.org", "secret1", "Kim");
        // The screen shows this key text as it stands.
        assertEquals("err_sign_in_fail", shownMessage(signIn("sue@example.org", "wrong1")));

        // Good credentials on an account that is not yet activated lead to the activation screen.
        assertStarted(AccountActivationActivity.class, nextStarted(signIn("sue@example.org", "secret1")));

        followActivationLink("sue@example.org");
        // Only after the activation link is followed does the same sign-in lead to the main
        // screen.
        assertStarted(MainActivity.class, nextStarted(signIn("sue@example.org", "secret1")));
    }
}
