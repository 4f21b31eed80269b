package app.api.response;

import serialization.SerializedName;

/**
 * Response whose payload is a single string. Only the payload is exposed.
 */
public class StringDataResponse {
    @SerializedName(name = "statusCode")
    private Integer statusCode;
    @SerializedName(name = "message")
    private Object message;
    @SerializedName(name = "data")
    private String data;

    public String getData() {
        return data;
    }
}
