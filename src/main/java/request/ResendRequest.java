package request;

import com.squareup.moshi.Json;

/**
 * Asks for the activation e-mail again, in the account's language.
 */
public class ResendRequest {
    @Json(name = "userId")
    public String userId;
    @Json(name = "language")
    public String language;

    public ResendRequest(String userId, String language) {
        this.userId = userId;
        this.language = language;
    }
}
