package app.api.response;

import serialization.SerializedName;

/**
 * Response envelope whose "data" object holds the language list and its version.
 */
public class LanguageResponse {

    @SerializedName(name = "statusCode")
    private Integer statusCode;
    @SerializedName(name = "message")
    private Object message;
    @SerializedName(name = "data")
    private LanguageList languageData;

    public LanguageList getLanguageData() {
        return languageData;
    }
}
