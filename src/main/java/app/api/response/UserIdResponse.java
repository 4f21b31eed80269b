/*
 * Envelope where the JSON data value is a bare string mapped to the userId field, with the message
 * also readable.
 */
package app.api.response;

import com.squareup.moshi.Json;

public class UserIdResponse {

    @Json(name = "statusCode")
    private Integer statusCode;
    @Json(name = "message")
    private String message;
    @Json(name = "data")
    private String userId;

    public String getMessage() {
        return message;
    }


    public String getUserId() {
        return userId;
    }
}
