package request;

import com.squareup.moshi.Json;

/**
 * Checks a password-reset code of one account.
 */
public class ListPageRequest {
    @Json(name = "userId")
    public String userId;
    @Json(name = "code")
    public String code;

    public ListPageRequest(String userId, String code) {
        this.userId = userId;
        this.code = code;
    }
}
