/*
 * Holds a content package's JSON fields, mapped through Moshi. Helpers turn the dashed id string
 * into numbers, and a downloaded flag is kept beside the JSON fields.
 */
package com.obvira.smartsketcher.domain.model;

public class ContentPackage {
    @com.squareup.moshi.Json(name = "id")
    public String originalId;

    @com.squareup.moshi.Json(name = "packageDownloadURL")
    public String packageDownloadURL;

    @com.squareup.moshi.Json(name = "publishDate")
    public String publishDate;

    @com.squareup.moshi.Json(name = "previewImageURL")
    public String previewImageURL;

    private boolean downloaded;

    /**
     * Removes every dash and parses the rest, so "12-3" becomes 123. A non-numeric or too-large
     * result throws NumberFormatException.
     */
    public int getIdNumber() {
        return Integer.parseInt(originalId.replace("-",""));
    }

    /**
     * Parses only the part before the first dash, so "12-3" gives 12.
     */
    public int getBaseId() {
        return Integer.parseInt(originalId.split("-")[0]);
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }
}
