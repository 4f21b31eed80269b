/*
 * Envelope whose data object decodes into a LanguageList; message is typed Object, so any JSON
 * shape there is accepted.
 */
package app.api.response;

import com.squareup.moshi.Json;

public class LanguageResponse {

    @Json(name = "statusCode")
    private Integer statusCode;
    @Json(name = "message")
    private Object message;
    @Json(name = "data")
    private LanguageList languageData;

    public LanguageList getLanguageData() {
        return languageData;
    }
}
