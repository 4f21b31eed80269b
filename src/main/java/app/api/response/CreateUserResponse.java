/*
 * Envelope for user creation: the JSON data object maps to UserKidsData with the user id and kids,
 * and the status code is exposed for checking.
 */
package app.api.response;

import com.squareup.moshi.Json;

public class CreateUserResponse {

    @Json(name = "statusCode")
    private Integer statusCode;
    @Json(name = "message")
    private Object message;
    @Json(name = "data")
    private UserKidsData createUserResponseData;

    public UserKidsData getCreateUserResponseData() {
        return createUserResponseData;
    }
    public Integer getStatusCode() {
        return statusCode;
    }
}
