package app.api.response;

import com.obvira.smartsketcher.domain.model.LocalizedStrings;

import serialization.SerializedName;

/**
 * version is boxed and null when absent. Check it before comparing it against a stored version.
 */
public class TranslationData {

    @SerializedName(name = "translations")
    private LocalizedStrings translations;
    @SerializedName(name = "version")
    private Integer version;

    public LocalizedStrings getTranslations() {
        return translations;
    }
    public Integer getVersion() {
        return version;
    }
}
