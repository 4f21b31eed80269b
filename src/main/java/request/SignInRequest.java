package request;

import com.squareup.moshi.Json;

/**
 * Sign-in body: the account's e-mail and password.
 */
public class SignInRequest {
    @Json(name = "email")
    public String email;
    @Json(name = "password")
    public String password;

    public SignInRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
