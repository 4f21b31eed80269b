/*
 * Envelope whose data object decodes into a UserProfile, the only part exposed to callers.
 */
package app.api.response;

import com.squareup.moshi.Json;

public class UserResponse  {

    @Json(name = "statusCode")
    private Integer statusCode;
    @Json(name = "message")
    private Object message;
    @Json(name = "data")
    private UserProfile data;

    public UserProfile getData() {
        return data;
    }

}
