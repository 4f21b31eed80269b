/*
 * Subscription record mapped by Moshi under the annotated JSON names and parcelable through
 * Parceler. Its purchase token may carry an Amazon user id in front, joined by
 * SubscriptionEnableRequest's separator.
 */
package com.obvira.subscriptions.domain.model;

import org.parceler.Parcel;

import com.squareup.moshi.Json;

@Parcel
public class SubscriptionDetails {
	@Json(name = "productId")
	public String subscriptionIdentifier;
	@Json(name = "iapType")
	public int type;
	@Json(name = "onHoldFlag")
	public Boolean onHoldFlag;
	@Json(name = "platformType")
	public Integer platform;
	@Json(name = "purchaseToken")
	public String purchaseToken;
	@Json(name = "subscriptionEndDate")
	public String endDate;
	@Json(name = "subscriptionStartDate")
	public String startDate;

	/**
	 * "U1##@##tok" splits into ["U1", "tok"], so "U1" is returned. "abc##@##" loses its trailing
	 * empty part, leaving one element, so null is returned. purchaseToken must not be null.
	 */
	public String getAmazonUserIdFromPurchaseToken() {
		if (purchaseToken.contains(SubscriptionEnableRequest.AMAZON_USER_ID_SEPARATOR) &&
				purchaseToken.split(SubscriptionEnableRequest.AMAZON_USER_ID_SEPARATOR).length > 1) {
			return purchaseToken.split(SubscriptionEnableRequest.AMAZON_USER_ID_SEPARATOR)[0];
		}
		return null;
	}

	/**
	 * Returns "tok" for "U1##@##tok"; a token without the separator, or with nothing after it,
	 * comes back whole.
	 */
	public String getPurchaseTokenWithoutAmazonUserId() {
		if (purchaseToken.contains(SubscriptionEnableRequest.AMAZON_USER_ID_SEPARATOR)) {
			if (purchaseToken.split(SubscriptionEnableRequest.AMAZON_USER_ID_SEPARATOR).length > 1) {
				return purchaseToken.split(SubscriptionEnableRequest.AMAZON_USER_ID_SEPARATOR)[1];
			} else {
				return purchaseToken;
			}
		}
		return purchaseToken;
	}
}
