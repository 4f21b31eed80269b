package app.api.response;

import serialization.SerializedName;

/**
 * Response envelope whose "data" object holds the translations and their version.
 */
public class TranslationResponse {

    @SerializedName(name = "statusCode")
    private Integer statusCode;
    @SerializedName(name = "message")
    private Object message;
    @SerializedName(name = "data")
    private TranslationData translationData;

    public TranslationData getTranslationData() {
        return translationData;
    }
}
