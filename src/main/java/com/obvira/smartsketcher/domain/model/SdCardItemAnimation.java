/*
 * Holds one animation's ids, frame count, image strings and start index, with JSON names fixed by
 * @Json; SdCardItemAnimation$$Parcelable parcels it field by field.
 */
package com.obvira.smartsketcher.domain.model;

import java.util.List;

import com.squareup.moshi.Json;
import org.parceler.Parcel;

@Parcel
public class SdCardItemAnimation {

    @Json(name = "animationId")
    Integer animationId;

    @Json(name = "directionId")
    Integer directionId;

    @Json(name = "numOfFrames")
    Integer numOfFrames;

    @Json(name = "animationImages")
    List<String> animationImages = null;

    /**
     * Because this field is primitive, it is 0 until set and is parcelled without a null marker.
     */
    int animationStartIndex;

    public List<String> getAnimationImages() {
        return animationImages;
    }

    public int getAnimationStartIndex() {
        return this.animationStartIndex;
    }

    public void setAnimationStartIndex(int animationStartIndex) {
        this.animationStartIndex = animationStartIndex;
    }
}
