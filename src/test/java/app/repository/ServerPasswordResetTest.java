/*
 * Drives the forgot-password flow through RemoteDataSource against the server that ServerTestBase
 * starts, reading the server's current reset code through its own test hooks. The steps depend on
 * their order. A code requested before the account exists fails. The account is then created, and
 * a code is issued, checked, expired, resent and finally used once. After that the old password no
 * longer signs in.
 */
package app.repository;

import org.junit.Test;
import request.SignInRequest;
import request.ResetCodeRequest;
import request.VerifyCodeRequest;
import request.ResetPasswordRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Forgot password: code requested, checked and used through the app's RemoteDataSource. */
public class ServerPasswordResetTest extends ServerTestBase {

    @Test
    public void codeIsIssuedCheckedAndUsed() throws Exception {
        RemoteDataSource remote = new RemoteDataSource(retrofit);
        // No account exists yet for this address, so the request is answered with inner code 825.
        assertEquals(825, innerCodeOf(remote.requestResetCode(new ResetCodeRequest("carl@example.org", "en"))));
        String userId = ServerAccountTest.createAccount("carl@example.org", "secret1", "Leo");

        assertEquals(userId, remote.requestResetCode(new ResetCodeRequest("carl@example.org", "en")).blockingFirst().getUserId());
        String code = server.resetCode("carl@example.org");
        // Picks a code that cannot match: if the server's code is 000000 it sends 111111,
        // otherwise it sends 000000.
        assertEquals(811, innerCodeOf(remote.verifyResetCode(new VerifyCodeRequest(userId, "000000".equals(code) ? "111111" : "000000"))));
        assertTrue(remote.verifyResetCode(new VerifyCodeRequest(userId, code)).blockingFirst().getData());

        server.expireResetCode("carl@example.org");
        assertEquals(812, innerCodeOf(remote.resetPassword(new ResetPasswordRequest(userId, code, "newpass"))));
        assertEquals(702, innerCodeOf(remote.resendResetCode(new ResetCodeRequest("nobody@example.org", "en"))));
        assertEquals(userId, remote.resendResetCode(new ResetCodeRequest("carl@example.org", "en")).blockingFirst().getUserId());
        code = server.resetCode("carl@example.org");

        assertEquals(829, innerCodeOf(remote.resetPassword(new ResetPasswordRequest(userId, code, "ab"))));
        assertTrue(remote.resetPassword(new ResetPasswordRequest(userId, code, "newpass")).blockingFirst().getData());
        // The successful reset on the line before consumed this code, so using it again is
        // answered with 811, the same as a wrong code.
        assertEquals(811, innerCodeOf(remote.resetPassword(new ResetPasswordRequest(userId, code, "other1"))));
        // blockingFirst throws if sign-in fails, so this line checks the new password without an
        // assertion.
        api.signIn(new SignInRequest("carl@example.org", "newpass")).blockingFirst();
        assertEquals(805, innerCodeOf(api.signIn(new SignInRequest("carl@example.org", "secret1"))));
    }
}
