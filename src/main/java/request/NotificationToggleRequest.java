package request;

import com.squareup.moshi.Json;

/**
 * Marketing opt-in or opt-out of one account.
 */
public class NotificationToggleRequest {
    @Json(name = "userId")
    public String userId;

    public NotificationToggleRequest(String userId) {
        this.userId = userId;
    }
}
