package com.obvira.smartsketcher.domain.model;

import org.parceler.Parcel;

/**
 * Both fields start null with the no-arg constructor and are only filled by deserialization.
 */
@Parcel
public class AudioItem{

    @q8.e_2(name = "stepName")
    String stepName;

    /**
     * The annotation name stepAudioURL differs from the field name audioName.
     */
    @q8.e_2(name = "stepAudioURL")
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
