/*
 * Envelope whose data value is a plain string; status code and message are decoded but have no
 * getters.
 */
package app.api.response;

import com.squareup.moshi.Json;

public class StringDataResponse {
    @Json(name = "statusCode")
    private Integer statusCode;
    @Json(name = "message")
    private Object message;
    @Json(name = "data")
    private String data;

    public String getData() {
        return data;
    }
}
