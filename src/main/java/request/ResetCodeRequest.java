package request;

import com.squareup.moshi.Json;

/**
 * Forgot password: the account's e-mail and the language of the mail with the reset code.
 */
public class ResetCodeRequest {
    @Json(name = "email")
    public String email;
    @Json(name = "language")
    public String language;

    public ResetCodeRequest(String email, String language) {
        this.email = email;
        this.language = language;
    }
}
