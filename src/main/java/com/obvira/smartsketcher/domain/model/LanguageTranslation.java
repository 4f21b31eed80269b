/*
 * Pairs a language code and a version with their localized strings. The empty constructor leaves
 * all three fields null.
 */
package com.obvira.smartsketcher.domain.model;

public class LanguageTranslation {
    public Integer version;
    public String languageCode;
    public LocalizedStrings translation;

    public LanguageTranslation(String languageCode, Integer version, LocalizedStrings localizedStrings) {
        this.languageCode = languageCode;
        this.version = version;
        this.translation = localizedStrings;
    }

    public LanguageTranslation() {}
}
