/*
 * Carries an e-mail and a password as a Moshi JSON body under the keys email and password, with no
 * checks on either.
 */
package request;

import com.squareup.moshi.Json;

/**
 * Pre-check of new sign-up credentials.
 */
public class SignUpRequest {
    @Json(name = "email")
    public String email;
    @Json(name = "password")
    public String password;

    public SignUpRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
