package app.api.response;

import serialization.SerializedName;

/**
 * Here "data" is the user id string itself, not an object. It is exposed as getUserId().
 */
public class UserIdResponse {

    @SerializedName(name = "statusCode")
    private Integer statusCode;
    @SerializedName(name = "message")
    private String message;
    @SerializedName(name = "data")
    private String userId;

    public String getMessage() {
        return message;
    }


    public String getUserId() {
        return userId;
    }
}
