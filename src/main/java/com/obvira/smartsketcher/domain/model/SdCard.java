/*
 * Describes a downloadable content package, either a card or a subscription bundle. Moshi parses
 * it from JSON using the @Json names, and Parceler passes it between screens. Besides plain
 * getters, it offers lookups that find one of its SdCardItem entries by numeric id or by name.
 */
package com.obvira.smartsketcher.domain.model;

import com.squareup.moshi.Json;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class SdCard {

    public static final String TYPE_SUBSCRIPTION = "subscriptionPackage";
    public static final String TYPE_SD_CARD = "SdCard";
    @Json(name = "name")
    String name;
    @Json(name = "type")
    String type;
    @Json(name = "previewImageName")
    String previewImageName;
    @Json(name = "numOfImages")
    Integer numOfImages = 0;
    @Json(name = "version")
    Integer version;
    @Json(name = "totalFolderSize")
    Integer totalFolderSize;
    @Json(name = "baseUrl")
    String baseUrl;
    @Json(name = "id")
    Integer id;

    /**
     * The JSON key is "images" even though the field is named items; the field stays null when
     * that key is absent.
     */
    @Json(name = "images")
    List<SdCardItem> items = null;
    @Json(name = "cameraIntegration")
    boolean cameraIntegration = false;
    @Json(name = "title")
    String title;

    public String getBaseUrl() {
        return baseUrl;
    }

    public Integer getId() {
        return id;
    }

    public List<SdCardItem> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public Integer getNumOfImages() {
        return numOfImages;
    }

    public String getPreviewImageName() {
        return previewImageName;
    }

    /**
     * A linear scan that returns the first item whose id equals sketchId. It returns null when
     * there are no items or none match.
     */
    public SdCardItem getSdCardItemById(int sketchId) {
        if (items == null) {
            return null;
        }
        for (SdCardItem sdCardItem : items) {
            if (sdCardItem.getId() == sketchId) {
                return sdCardItem;
            }
        }
        return null;
    }

    public SdCardItem getSdCardItemByName(String sketchName) {
        // A null or empty name, or a null item list, returns null straight away. Items without a
        // name are skipped, and matching is exact and case-sensitive.
        if (sketchName != null && !sketchName.isEmpty() && items != null) {
            for (SdCardItem sdCardItem : items) {
                if (sdCardItem.getName() != null && !sdCardItem.getName().isEmpty()) {
                    if (sdCardItem.getName().equals(sketchName)) {
                        return sdCardItem;
                    }
                }
            }
        }
        return null;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTotalFolderSize() {
        return totalFolderSize;
    }

    public String getType() {
        return type;
    }

    public Integer getVersion() {
        return version;
    }

    public boolean isCameraIntegration() {
        return cameraIntegration;
    }

    public boolean isSubscriptionType() {
        // True only when type is "subscriptionPackage".
        return type.equals(TYPE_SUBSCRIPTION);
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
