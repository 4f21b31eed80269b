/*
 * Payload pairing a list of Language models with a boxed version number; either one is null when
 * its JSON key is absent.
 */
package app.api.response;

import com.obvira.smartsketcher.domain.model.Language;

import java.util.List;

import com.squareup.moshi.Json;

public class LanguageList {

    @Json(name = "languages")
    private List<Language> languages;
    @Json(name = "version")
    private Integer version;

    public List<Language> getLanguages() {
        return languages;
    }


    public Integer getVersion() {
        return version;
    }
}
