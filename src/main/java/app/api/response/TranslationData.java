/*
 * Payload carrying a LocalizedStrings object under translations together with a version number,
 * each null if its key is missing.
 */
package app.api.response;

import com.obvira.smartsketcher.domain.model.LocalizedStrings;

import com.squareup.moshi.Json;

public class TranslationData {

    @Json(name = "translations")
    private LocalizedStrings translations;
    @Json(name = "version")
    private Integer version;

    public LocalizedStrings getTranslations() {
        return translations;
    }
    public Integer getVersion() {
        return version;
    }
}
