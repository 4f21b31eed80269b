/*
 * Describes one sketch of an SdCard: its names, step images, audio cues, tags and animations.
 * Moshi parses it from JSON, and Parceler parcels it. getAnimationForIndex picks the animation
 * that begins at a given position.
 */
package com.obvira.smartsketcher.domain.model;

import com.squareup.moshi.Json;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class SdCardItem {

    @Json(name = "title")
    String title;
    @Json(name = "type")
    Integer type;
    @Json(name = "audioEnd")
    String audioEnd;
    @Json(name = "tags")
    List<String> tags = null;
    List<SdCardItemAnimation> animationList;
    @Json(name = "difficulty")
    Integer difficulty;
    @Json(name = "stepImages")
    List<String> stepImages = null;

    @Json(name = "backgroundAudio")
    String backgroundAudio;
    @Json(name = "name")
    String name;
    /**
     * Filled from the JSON key "audioList".
     */
    @Json(name = "audioList")
    List<AudioItem> audioItemList;
    @Json(name = "id")
    Integer id;
    @Json(name = "audioStart")
    String audioStart;
    @Json(name = "numOfSteps")
    Integer numOfSteps;
    @Json(name = "previewImage")
    String previewImage;

    /**
     * Returns the first animation whose start index equals index, or null when none matches or the
     * list is null. For example, index 4 matches only an animation whose start index is 4.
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
