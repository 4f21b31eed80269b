/*
 * Describes a child profile, filled from JSON by Moshi and parcelled through Kid$$Parcelable. It
 * can be built directly or from a KidDataForm, and both paths stamp the creation time. Equality
 * compares the profile contents but not the owning userId or the timestamp.
 */
package com.obvira.smartsketcher.domain.model;

import java.util.List;
import java.util.Objects;

import org.parceler.Parcel;

@Parcel
public class Kid {

    @com.squareup.moshi.Json(name = "userId")
    public String userId;

    @com.squareup.moshi.Json(name = "kidId")
    public String kidId;

    @com.squareup.moshi.Json(name = "name")
    public String name;

    @com.squareup.moshi.Json(name = "gender")
    public String gender;

    @com.squareup.moshi.Json(name = "yearOfBirth")
    public Integer yearOfBirth;

    @com.squareup.moshi.Json(name = "avatarId")
    public Integer avatarId;

    @com.squareup.moshi.Json(name = "tags")
    public List<TagId> tags = null;

    /**
     * Milliseconds since the epoch, taken when the full constructor runs. The no-arg constructor
     * leaves it at 0 until set.
     */
    public long timestamp;

    public boolean isCurrent;

    /**
     * The timestamp is never passed in; it always comes from System.currentTimeMillis at
     * construction.
     */
    public Kid(String userId, String kidId, String name, String gender, Integer yearOfBirth, Integer avatarId, List<TagId> tags, boolean isCurrent) {
        this.userId = userId;
        this.kidId = kidId;
        this.name = name;
        this.gender = gender;
        this.yearOfBirth = yearOfBirth;
        this.avatarId = avatarId;
        this.tags = tags;
        this.timestamp = System.currentTimeMillis();
        this.isCurrent = isCurrent;
    }

    public Kid() {
    }


    /**
     * apiValue is the lowercase string form of each constant.
     */
    public static enum Gender {
        BOY("boy"), GIRL("girl");

        private String apiValue;

        Gender(String apiValue) {
            this.apiValue = apiValue;
        }

        public String getApiValue() {
            return apiValue;
        }
    }

    /**
     * The birth year text is parsed with Integer.valueOf, which throws NumberFormatException for
     * empty or non-numeric input. The avatarId is also boxed through Integer.valueOf. The
     * interests are used as the tags list.
     */
    public static Kid from(KidDataForm kidDataForm) {
        return new Kid(
                kidDataForm.userId,
                kidDataForm.kidId,
                kidDataForm.name.getInputString(),
                kidDataForm.gender,
                Integer.valueOf(kidDataForm.birthYear.getInputString()),
                Integer.valueOf(kidDataForm.avatarId),
                kidDataForm.interests,
                kidDataForm.isCurrent
        );
    }

    /**
     * userId and timestamp are left out, so two Kids built at different times from the same data
     * compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Kid kid = (Kid) o;
        return isCurrent == kid.isCurrent &&
                Objects.equals(kidId, kid.kidId) &&
                Objects.equals(name, kid.name) &&
                Objects.equals(gender, kid.gender) &&
                Objects.equals(yearOfBirth, kid.yearOfBirth) &&
                Objects.equals(avatarId, kid.avatarId) &&
                Objects.equals(tags, kid.tags);
    }

    /**
     * Hashes exactly the fields that equals compares, keeping the two consistent.
     */
    @Override
    public int hashCode() {
        return Objects.hash(kidId, name, gender, yearOfBirth, avatarId, tags, isCurrent);
    }
}
