package app.api.response;

import serialization.SerializedName;

/**
 * statusCode and message are public fields. The payload is reached only through getData().
 */
public class ActivitiesResponse {

    @SerializedName(name = "statusCode")
    public Integer statusCode;
    @SerializedName(name = "message")
    public Object message;
    @SerializedName(name = "data")
    private ActivitiesData data;

    public ActivitiesData getData() {
        return data;
    }

}
