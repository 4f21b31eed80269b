/*
 * Reply to a subscription enable request, mapped by Moshi from statusCode, message and data, and
 * parcelable through Parceler.
 */
package com.obvira.subscriptions.domain.model;

import org.parceler.Parcel;

import com.squareup.moshi.Json;

@Parcel
public class SubscriptionEnableResponse {
	@Json(name = "statusCode")
	public String statusCode;
	@Json(name = "message")
	public String message;
	@Json(name = "data")
	public boolean data;
}
