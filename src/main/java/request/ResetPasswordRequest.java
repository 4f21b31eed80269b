/*
 * Moshi maps each public field to the JSON key of the same name. The constructor fills all three
 * fields and checks none of them.
 */
package request;

import com.squareup.moshi.Json;

/**
 * Sets a new password with a password-reset code.
 */
public class ResetPasswordRequest {
    @Json(name = "userId")
    public String userId;
    @Json(name = "code")
    public String code;
    @Json(name = "password")
    public String password;

    public ResetPasswordRequest(String userId, String code, String password) {
        this.userId = userId;
        this.code = code;
        this.password = password;
    }
}
