package app.api.response;

import serialization.SerializedName;

/**
 * Error body. innerCode is an Integer, so it is null when absent. Only innerCode and message have
 * getters.
 */
public class ErrorResponse {
    @SerializedName(name = "innerCode")
    private Integer innerCode;
    @SerializedName(name = "description")
    private String description;
    @SerializedName(name = "httpCode")
    private Integer httpCode;
    @SerializedName(name = "message")
    private String message;

    public Integer getInnerCode() {
        return innerCode;
    }

    public String getMessage() {
        return message;
    }
}
