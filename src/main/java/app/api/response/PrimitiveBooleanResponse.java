/*
 * Envelope whose data is a primitive boolean, so an absent data key leaves it false instead of
 * null.
 */
package app.api.response;

import com.squareup.moshi.Json;

public class PrimitiveBooleanResponse {

    @Json(name = "statusCode")
    private Integer statusCode;
    @Json(name = "message")
    private Object message;
    @Json(name = "data")
    private boolean data;

    public boolean isData() {
        return data;
    }

}
