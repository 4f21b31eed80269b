/*
 * Envelope generic over its data type; only the data is exposed, while status code and message
 * stay private.
 */
package app.api.response;

import com.squareup.moshi.Json;

public class GenericResponse<T> {

    @Json(name = "statusCode")
    private Integer statusCode;

    @Json(name = "data")
    private T data;

    @Json(name = "message")
    private String message;

    public T getData() {
        return data;
    }
}
