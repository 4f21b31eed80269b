/*
 * Envelope for an activities reply: status code and message are public fields, while the data
 * payload is reachable only through its getter.
 */
package app.api.response;

import com.squareup.moshi.Json;

public class ActivitiesResponse {

    @Json(name = "statusCode")
    public Integer statusCode;
    @Json(name = "message")
    public Object message;
    @Json(name = "data")
    private ActivitiesData data;

    public ActivitiesData getData() {
        return data;
    }

}
