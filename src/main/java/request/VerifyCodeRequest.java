package request;

import com.squareup.moshi.Json;

/**
 * Checks a password-reset code of one account.
 */
public class VerifyCodeRequest {
    @Json(name = "userId")
    public String userId;
    @Json(name = "code")
    public String code;

    public VerifyCodeRequest(String userId, String code) {
        this.userId = userId;
        this.code = code;
    }
}
