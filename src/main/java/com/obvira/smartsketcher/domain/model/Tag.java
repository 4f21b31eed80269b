/*
 * Holds an interest id together with three Android resource ids, and is parcelled through
 * Tag$$Parcelable.
 */
package com.obvira.smartsketcher.domain.model;

import org.parceler.Parcel;

@Parcel
public class Tag {

    int interestId;

    int interestTitleResId;

    int interestResId;

    int colorResId;

    /**
     * Tag$$Parcelable.read needs this constructor because it builds an empty Tag and then assigns
     * each field.
     */
    public Tag() {
    }

    public Tag(int interestId, int interestTitleResId, int interestResId, int colorResId) {
        this.interestId = interestId;
        this.interestTitleResId = interestTitleResId;
        this.interestResId = interestResId;
        this.colorResId = colorResId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Tag tag = (Tag) o;
        // Only interestId decides equality, so Tag(3, a, b, c) equals Tag(3, x, y, z). hashCode
        // returns that same id to stay consistent.
        return interestId == tag.interestId;
    }

    public int getColorResId() {
        return colorResId;
    }

    public int getInterestId() {
        return interestId;
    }

    public int getInterestResId() {
        return interestResId;
    }

    public int getInterestTitleResId() {
        return interestTitleResId;
    }

    @Override
    public int hashCode() {
        return interestId;
    }
}
