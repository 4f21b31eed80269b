/*
 * Links an exercise id to its SdCard and reports whether the exercise needs a subscription.
 */
package com.obvira.smartsketcher.domain.model;

import org.parceler.Parcel;

@Parcel
public class Exercise {


    int exerciseId;
    boolean subscriptionContent = false;
    SdCard sdCard;

    public Exercise(SdCard sdCard, int exerciseId) {
        this.sdCard = sdCard;
        this.exerciseId = exerciseId;
    }

    public Exercise() {
    }

    public int getExerciseId() {

        return exerciseId;
    }

    public SdCard getSdCard() {
        return sdCard;
    }

    /**
     * The answer comes from sdCard rather than from the subscriptionContent field, so sdCard must
     * be non-null before this is called.
     */
    public boolean isSubscriptionContent() {
        return this.sdCard.isSubscriptionType();
    }
}
