/*
 * Request model that Moshi maps to JSON and Parceler parcels; subscriptionIdentifier, userId and
 * platform use JSON keys that differ from their field names.
 */
package com.obvira.subscriptions.domain.model;

import org.parceler.Parcel;

import com.squareup.moshi.Json;

@Parcel
public class SubscriptionRequest {

    public SubscriptionRequest() {
    }

    @Json(name = "purchaseToken")
    public String purchaseToken;

    @Json(name = "productItem")
    public String subscriptionIdentifier;

    @Json(name = "obviraId")
    public String userId;

    @Json(name = "platformType")
    public Integer platform;

}
