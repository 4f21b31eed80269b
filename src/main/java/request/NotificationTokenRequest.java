package request;

import com.squareup.moshi.Json;

/**
 * Push token of one account and the push platform that issued it.
 */
public class NotificationTokenRequest {
    @Json(name = "userId")
    public String userId;
    @Json(name = "token")
    public String token;
    @Json(name = "platform")
    public int platform;

    public NotificationTokenRequest(String userId, String token, int platform) {
        this.userId = userId;
        this.token = token;
        this.platform = platform;
    }
}
