package request;

import com.squareup.moshi.Json;

/**
 * Names one kid of one account (the kid-delete call).
 */
public class KidRequest {
    @Json(name = "userId")
    public String userId;
    @Json(name = "kidId")
    public String kidId;

    public KidRequest(String userId, String kidId) {
        this.userId = userId;
        this.kidId = kidId;
    }
}
