package app.api.response;

import serialization.SerializedName;

/**
 * Response envelope for user creation. Its "data" object is mapped to UserKidsData.
 */
public class CreateUserResponse {

    @SerializedName(name = "statusCode")
    private Integer statusCode;
    @SerializedName(name = "message")
    private Object message;
    @SerializedName(name = "data")
    private UserKidsData createUserResponseData;

    public UserKidsData getCreateUserResponseData() {
        return createUserResponseData;
    }
    public Integer getStatusCode() {
        return statusCode;
    }
}
