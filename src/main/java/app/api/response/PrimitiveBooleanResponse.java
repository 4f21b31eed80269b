package app.api.response;

import serialization.SerializedName;

/**
 * Primitive data, so a missing "data" field reads as false.
 */
public class PrimitiveBooleanResponse {

    @SerializedName(name = "statusCode")
    private Integer statusCode;
    @SerializedName(name = "message")
    private Object message;
    @SerializedName(name = "data")
    private boolean data;

    public boolean isData() {
        return data;
    }

}
