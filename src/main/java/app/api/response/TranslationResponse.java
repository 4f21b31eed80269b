/*
 * Envelope whose data object decodes into TranslationData; only that payload is exposed, while
 * status code and message stay private.
 */
package app.api.response;

import com.squareup.moshi.Json;

public class TranslationResponse {

    @Json(name = "statusCode")
    private Integer statusCode;
    @Json(name = "message")
    private Object message;
    @Json(name = "data")
    private TranslationData translationData;

    public TranslationData getTranslationData() {
        return translationData;
    }
}
