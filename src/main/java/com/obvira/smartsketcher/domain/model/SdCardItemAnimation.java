package com.obvira.smartsketcher.domain.model;

import java.util.List;

import json.JsonName;
import org.parceler.Parcel;

@Parcel
public class SdCardItemAnimation {

    @JsonName(name = "animationId")
    Integer animationId;

    @JsonName(name = "directionId")
    Integer directionId;

    @JsonName(name = "numOfFrames")
    Integer numOfFrames;

    @JsonName(name = "animationImages")
    List<String> animationImages = null;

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
