package com.obvira.subscriptions.domain.model;

import org.parceler.Parcel;

import q8.SerializedName;

@Parcel
public class SubscriptionStatus {

    /**
     * The parcel reader needs this constructor: it builds an empty instance and then assigns each
     * field.
     */
    public SubscriptionStatus() {}

    public SubscriptionStatus(boolean enabled, String type, String flycatherSubscriptionGuid) {
        this.enabled = enabled;
        this.type = type;
        this.FlycatherSubscriptionGUID = flycatherSubscriptionGuid;
    }

    @SerializedName(name = "enabled")
    public boolean enabled;

    @SerializedName(name = "type")
    public String type;

    @SerializedName(name = "FlycatherSubscriptionGUID")
    public String FlycatherSubscriptionGUID;
}
