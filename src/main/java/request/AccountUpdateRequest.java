package request;

import com.squareup.moshi.Json;

/**
 * Sign-in body: the account's e-mail and password.
 */
public class AccountUpdateRequest {
    @Json(name = "email")
    public String email;
    @Json(name = "password")
    public String password;

    public AccountUpdateRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
