/*
 * Creates an account through the account form, fills the first kid's profile on the profile
 * creation screen, and checks that the activation screen is started and that the server holds
 * exactly that kid's name.
 */
package com.obvira.smartsketcher.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.ui.customview.TextInputView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The first kid profile registers the account on the server, then the activation screen opens. */
@RunWith(RobolectricTestRunner.class)
public class JobFirstKidProfileTest extends JobAccountTestBase {

    /** Details step (name, gender, birth year), then the avatar step, then create. */
    static Intent fillKidProfile(ProfileCreationActivity screen, String name, String year) {
        // Runs queued start-up work on the main looper before the fields are filled.
        idle();
        type(screen, R.id.et_nickname, name);
        ((TextInputView) screen.findViewById(R.id.et_birth_year)).setDisplayText(year);
        click(screen, R.id.btn_prfl_next);
        // The avatar step only appears after next; waitFor pumps the looper until its first avatar
        // view exists.
        waitFor(() -> screen.findViewById(R.id.avatar_3) != null);
        click(screen, R.id.avatar_3);
        click(screen, R.id.btn_acc_create);
        // Returns whichever intent the create tap produced, so callers can assert which screen
        // follows.
        return nextStartedOrResult(screen);
    }

    @Test
    public void firstKidRegistersTheAccountAndOpensActivation() {
        Intent profileScreen = JobAccountCreationTest.fillAndSubmitAccountForm(this, "kid@example.org", "secret1");
        ProfileCreationActivity screen = Robolectric.buildActivity(ProfileCreationActivity.class, profileScreen).setup().get();
        assertStarted(AccountActivationActivity.class, fillKidProfile(screen, "Kim", "2016"));
        // A one-element list proves exactly one kid was registered, with no duplicate.
        assertEquals(Collections.singletonList("Kim"), server.kidNames("kid@example.org"));
    }
}
