/*
 * Envelope whose data is a boxed Boolean, so a missing or null data key yields null rather than
 * false.
 */
package app.api.response;

import com.squareup.moshi.Json;

public class BooleanResponse {

    @Json(name = "statusCode")
    private Integer statusCode;
    @Json(name = "message")
    private String message;
    @Json(name = "data")
    private Boolean data;

    public Boolean getData() {
        return data;
    }




    public String getMessage() {
        return message;
    }

}
