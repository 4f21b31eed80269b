package com.obvira.smartsketcher.domain.model;

import json.JsonName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class SdCardItem {

    @JsonName(name = "title")
    String title;
    @JsonName(name = "type")
    Integer type;
    @JsonName(name = "audioEnd")
    String audioEnd;
    @JsonName(name = "tags")
    List<String> tags = null;
    List<SdCardItemAnimation> animationList;
    @JsonName(name = "difficulty")
    Integer difficulty;
    @JsonName(name = "stepImages")
    List<String> stepImages = null;

    @JsonName(name = "backgroundAudio")
    String backgroundAudio;
    @JsonName(name = "name")
    String name;
    @JsonName(name = "audioList")
    List<AudioItem> audioItemList;
    @JsonName(name = "id")
    Integer id;
    @JsonName(name = "audioStart")
    String audioStart;
    @JsonName(name = "numOfSteps")
    Integer numOfSteps;
    @JsonName(name = "previewImage")
    String previewImage;

    /**
     * Returns the first animation whose start index equals index. Returns null when none matches
     * or the list is null.
     */
    public SdCardItemAnimation getAnimationForIndex(int index) {
        if (animationList != null) {
            for (SdCardItemAnimation animation : animationList) {
                if (animation.getAnimationStartIndex() == index) {
                    return animation;
                }
            }
        }
        return null;
    }

    public List<SdCardItemAnimation> getAnimationList() {
        return animationList;
    }

    public void setAnimationList(List<SdCardItemAnimation> animationList) {
        this.animationList = animationList;
    }

    public String getAudioEnd() {
        return audioEnd;
    }

    public List<AudioItem> getAudioItems() {
        return audioItemList;
    }

    public String getAudioStart() {
        return audioStart;
    }

    public String getBackgroundAudio() {
        return backgroundAudio;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getNumOfSteps() {
        return numOfSteps;
    }

    public String getPreviewImage() {
        return previewImage;
    }

    public List<String> getStepImages() {
        return stepImages;
    }

    public String getTitle() {
        return title;
    }
}
