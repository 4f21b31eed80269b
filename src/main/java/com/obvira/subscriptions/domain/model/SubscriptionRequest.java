package com.obvira.subscriptions.domain.model;

import org.parceler.Parcel;

import q8.SerializedName;

@Parcel
public class SubscriptionRequest {

    /**
     * The parcel reader creates instances through this no-argument constructor and then assigns
     * each field.
     */
    public SubscriptionRequest() {
    }

    @SerializedName(name = "purchaseToken")
    public String purchaseToken;

    @SerializedName(name = "productItem")
    public String subscriptionIdentifier;

    @SerializedName(name = "obviraId")
    public String userId;

    @SerializedName(name = "platformType")
    public Integer platform;

}
