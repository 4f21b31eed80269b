/*
 * Carries a step name and its audio entry, filled from JSON by Moshi and parcelled through
 * AudioItem$$Parcelable.
 */
package com.obvira.smartsketcher.domain.model;

import org.parceler.Parcel;

@Parcel
public class AudioItem{

    @com.squareup.moshi.Json(name = "stepName")
    String stepName;

    /**
     * Bound to the JSON key stepAudioURL.
     */
    @com.squareup.moshi.Json(name = "stepAudioURL")
    String audioName;

    public AudioItem() {
    }

    public String getAudioName() {
        return audioName;
    }

    public String getStepName() {
        return stepName;
    }
}
