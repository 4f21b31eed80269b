package app.api.response;

import serialization.SerializedName;

/**
 * Response envelope whose payload is the user profile. Only data is exposed.
 */
public class UserResponse  {

    @SerializedName(name = "statusCode")
    private Integer statusCode;
    @SerializedName(name = "message")
    private Object message;
    @SerializedName(name = "data")
    private UserProfile data;

    public UserProfile getData() {
        return data;
    }

}
