/*
 * Product entry mapped by Moshi from productId, iapType and priority, and parcelable through
 * Parceler.
 */
package com.obvira.subscriptions.domain.model;

import org.parceler.Parcel;

import com.squareup.moshi.Json;

@Parcel
public class SubscriptionId {
	@Json(name = "productId")
	public String subscriptionIdentifier;
	@Json(name = "iapType")
	public int type;
	@Json(name = "priority")
	public int priority;
}
