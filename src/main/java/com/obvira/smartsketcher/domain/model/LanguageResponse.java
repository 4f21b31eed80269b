/*
 * Holds a version and a list of languages. The second constructor copies both from a LanguageList.
 * rowLimiter starts at 1 with either constructor.
 */
package com.obvira.smartsketcher.domain.model;

import app.api.response.LanguageList;

import java.util.List;

public class LanguageResponse {
    public int rowLimiter = 1;
    public int version;
    public List<Language> languageList;

    public LanguageResponse() {
    }

    public LanguageResponse(LanguageList languageList) {
        this.version = languageList.getVersion();
        this.languageList = languageList.getLanguages();
    }
}
