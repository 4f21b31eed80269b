/*
 * Status model that Moshi reads and Parceler parcels. The three-argument constructor sets every
 * field, and its third argument goes to the capitalized identifier field, whose JSON key matches
 * its name exactly.
 */
package com.obvira.subscriptions.domain.model;

import org.parceler.Parcel;

import com.squareup.moshi.Json;

@Parcel
public class SubscriptionStatus {

    public SubscriptionStatus() {}

    public SubscriptionStatus(boolean enabled, String type, String flycatherSubscriptionGuid) {
        this.enabled = enabled;
        this.type = type;
        this.FlycatherSubscriptionGUID = flycatherSubscriptionGuid;
    }

    @Json(name = "enabled")
    public boolean enabled;

    @Json(name = "type")
    public String type;

    @Json(name = "FlycatherSubscriptionGUID")
    public String FlycatherSubscriptionGUID;
}
