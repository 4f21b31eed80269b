package app.api.response;

import serialization.SerializedName;

/**
 * Response envelope whose payload type is T. Only data is exposed.
 */
public class GenericResponse<T> {

    @SerializedName(name = "statusCode")
    private Integer statusCode;

    @SerializedName(name = "data")
    private T data;

    @SerializedName(name = "message")
    private String message;

    public T getData() {
        return data;
    }
}
