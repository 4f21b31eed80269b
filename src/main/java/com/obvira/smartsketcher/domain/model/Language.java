/*
 * A language entry read through Moshi, with name, code, abbreviation and text direction. The
 * current-selection flag is transient, so JSON conversion skips it. Equality and hashing use only
 * the name and the code. Two entries that differ only in abbreviation, direction or the current
 * flag compare equal and act as one key in sets and maps.
 */
package com.obvira.smartsketcher.domain.model;

public class Language {
    public static final String ENG_CODE = "en";
    @com.squareup.moshi.Json(name = "languageName")
    private final String languageName;
    @com.squareup.moshi.Json(name = "languageCode")
    private final String languageCode;
    @com.squareup.moshi.Json(name = "languageAbbreviation")
    private final String languageAbbreviation;
    @com.squareup.moshi.Json(name = "isRightToLeft")
    private final Boolean isRightToLeft;
    /**
     * Set through setCurrent after construction. It has no effect on equals or hashCode.
     */
    private transient boolean isCurrent;

    public Language(String languageName, String languageCode, String languageAbbreviation, boolean isRightToLeft) {
        this(languageName, languageCode, languageAbbreviation, isRightToLeft, false);
    }

    public Language(String languageName, String languageCode, String languageAbbreviation, boolean isRightToLeft, boolean isCurrent) {
        this.languageName = languageName;
        this.languageCode = languageCode;
        this.languageAbbreviation = languageAbbreviation;
        this.isCurrent = isCurrent;
        this.isRightToLeft = isRightToLeft;
    }

    public String getLanguageAbbreviation() {
        return languageAbbreviation;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getLanguageName() {
        return languageName;
    }

    public Boolean getRightToLeft() {
        return isRightToLeft;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Language language = (Language) o;
        // Both name and code must be non-null, or this throws NullPointerException.
        return languageName.equals(language.languageName) && languageCode.equals(language.languageCode);
    }

    public void setCurrent(boolean current) {
        isCurrent = current;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields as equals, as 31 times the name hash plus the code hash, so
        // equal languages get equal hash codes.
        int result = languageName.hashCode();
        result = 31 * result + languageCode.hashCode();
        return result;
    }
}
