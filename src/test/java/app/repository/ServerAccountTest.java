/*
 * Drives the account endpoints of the api client against the server from ServerTestBase, taking an
 * account through sign-up checks, creation, sign-in, activation, notification settings, feedback,
 * password change and deletion. Accepted calls are read with blockingFirst; refused calls are
 * checked by the number innerCodeOf returns for them. The two tests use different addresses, so
 * neither depends on accounts the other made.
 */
package app.repository;

import app.api.response.CreateUserResponse;
import app.api.response.UserProfile;
import com.obvira.smartsketcher.domain.model.Kid;
import com.obvira.smartsketcher.domain.model.User;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import org.junit.Test;
import request.FeedbackRequest;
import request.SignInRequest;
import request.CreateUserRequest;
import request.DeleteAccountRequest;
import request.NotificationToggleRequest;
import request.NotificationTokenRequest;
import request.PushPlatform;
import request.ResendRequest;
import request.SignUpRequest;
import request.ChangePasswordRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Account calls: sign-up, activation, sign-in, settings, delete against the stand-in server. */
public class ServerAccountTest extends ServerTestBase {

    /**
     * Creates a user with one kid through createUser and returns the new user id; the content and
     * kid tests call it as well to set up their accounts. Only the address, password and kid name
     * vary between calls.
     */
    static String createAccount(String email, String password, String kidName) {
        Kid kid = new Kid(null, null, kidName, "girl", 2018, 2, Collections.emptyList(), true);
        User user = new User(null, email, password, true, "en", Collections.singletonList(kid), "Ann", "Lee", false);
        CreateUserResponse response = api.createUser(CreateUserRequest.from(user)).blockingFirst();
        return response.getCreateUserResponseData().getUserId();
    }

    @Test
    public void signUpActivationSignInAndSettings() throws Exception {
        // signUp checks an address and password before any account exists, and returns true for a
        // valid pair.
        assertTrue(api.signUp(new SignUpRequest("ann@example.org", "secret1")).blockingFirst().getData());
        // A malformed address gives 805, and the three-letter password on the next line gives 829,
        // while "secret1" is accepted.
        assertEquals(805, innerCodeOf(api.signUp(new SignUpRequest("not-an-email", "secret1"))));
        assertEquals(829, innerCodeOf(api.signUp(new SignUpRequest("ann@example.org", "abc"))));

        String userId = createAccount("ann@example.org", "secret1", "Kim");
        // The same request that passed before now gives 802, because createAccount has registered
        // the address.
        assertEquals(802, innerCodeOf(api.signUp(new SignUpRequest("ann@example.org", "secret1"))));

        // A wrong password at sign-in gives 805, the same code as a malformed address at sign-up.
        assertEquals(805, innerCodeOf(api.signIn(new SignInRequest("ann@example.org", "wrong"))));
        UserProfile profile = api.signIn(new SignInRequest("ann@example.org", "secret1")).blockingFirst().getData();
        assertEquals(userId, profile.getUserId());
        // The profile from sign-in carries the kid created along with the account.
        assertEquals("Kim", profile.getKids().get(0).name);

        // not active until the e-mailed link is followed
        assertFalse(api.isAccountActivated(userId).blockingFirst().isData());
        assertTrue(api.resendConfirmationEmail(new ResendRequest(userId, "en")).blockingFirst().isData());
        // The link comes from the server object, not the api; a plain HTTP GET on it is what
        // activates the account, as the next check shows.
        HttpURLConnection link = (HttpURLConnection) new URL(server.activationLink("ann@example.org")).openConnection();
        assertEquals(200, link.getResponseCode());
        assertTrue(api.isAccountActivated(userId).blockingFirst().isData());

        assertTrue(api.disableNotifications(new NotificationToggleRequest(userId)).blockingFirst().getData());
        // Disabling is seen in the server's opt-in state, and toggling for an unknown user id
        // gives 804.
        assertFalse(server.isOptedIn("ann@example.org"));
        assertEquals(804, innerCodeOf(api.enableNotifications(new NotificationToggleRequest("nobody"))));
        api.saveNotificationToken(new NotificationTokenRequest(userId, "tok1", PushPlatform.GOOGLE.getValue())).blockingFirst();
        assertTrue(server.hasPushToken("ann@example.org", "tok1"));

        // Feedback whose address is not an email gives 805; the count of one below shows only the
        // accepted feedback was kept.
        assertEquals(805, innerCodeOf(api.sendFeedback(new FeedbackRequest("Ann Lee", "bad", "Hi", "Text", false))));
        assertTrue(api.sendFeedback(new FeedbackRequest("Ann Lee", "ann@example.org", "Hi", "Text", false)).blockingFirst().getData());
        assertEquals(1, server.feedback.size());
    }

    @Test
    public void passwordChangeAndAccountDelete() throws Exception {
        String userId = createAccount("bob@example.org", "secret1", "Max");
        // A wrong current password gives 805 and a two-letter new one gives 829; only the valid
        // change succeeds, after which the new password signs in.
        assertEquals(805, innerCodeOf(api.changePassword(new ChangePasswordRequest(userId, "wrong", "secret2"))));
        assertEquals(829, innerCodeOf(api.changePassword(new ChangePasswordRequest(userId, "secret1", "ab"))));
        assertTrue(api.changePassword(new ChangePasswordRequest(userId, "secret1", "secret2")).blockingFirst().getData());
        api.signIn(new SignInRequest("bob@example.org", "secret2")).blockingFirst();

        // Deleting needs the current password, so the old one now gives 805.
        assertEquals(805, innerCodeOf(api.deleteAccount(new DeleteAccountRequest(userId, "secret1"))));
        assertTrue(api.deleteAccount(new DeleteAccountRequest(userId, "secret2")).blockingFirst().getData());
        // After deletion, sign-in fails with 805 and a second delete of the same id gives 803.
        assertEquals(805, innerCodeOf(api.signIn(new SignInRequest("bob@example.org", "secret2"))));
        assertEquals(803, innerCodeOf(api.deleteAccount(new DeleteAccountRequest(userId, "secret2"))));
    }
}
