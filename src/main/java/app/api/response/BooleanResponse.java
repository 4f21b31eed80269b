package app.api.response;

import serialization.SerializedName;

/**
 * Boxed data, so a missing field gives null. Unboxing it directly would throw
 * NullPointerException.
 */
public class BooleanResponse {

    @SerializedName(name = "statusCode")
    private Integer statusCode;
    @SerializedName(name = "message")
    private String message;
    @SerializedName(name = "data")
    private Boolean data;

    public Boolean getData() {
        return data;
    }




    public String getMessage() {
        return message;
    }

}
