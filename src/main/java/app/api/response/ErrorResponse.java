/*
 * Moshi shape of an error body with inner code, description, HTTP code and message; only the inner
 * code and message have getters.
 */
package app.api.response;

import com.squareup.moshi.Json;

public class ErrorResponse {
    @Json(name = "innerCode")
    private Integer innerCode;
    @Json(name = "description")
    private String description;
    @Json(name = "httpCode")
    private Integer httpCode;
    @Json(name = "message")
    private String message;

    public Integer getInnerCode() {
        return innerCode;
    }

    public String getMessage() {
        return message;
    }
}
