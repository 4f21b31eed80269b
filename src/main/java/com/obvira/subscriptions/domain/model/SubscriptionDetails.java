package com.obvira.subscriptions.domain.model;

import org.parceler.Parcel;

import q8.e_2;

@Parcel
public class SubscriptionDetails {
	@e_2(name = "productId")
	public String subscriptionIdentifier;
	@e_2(name = "iapType")
	public int type;
	@e_2(name = "onHoldFlag")
	public Boolean onHoldFlag;
	@e_2(name = "platformType")
	public Integer platform;
	@e_2(name = "purchaseToken")
	public String purchaseToken;
	@e_2(name = "subscriptionEndDate")
	public String endDate;
	@e_2(name = "subscriptionStartDate")
	public String startDate;

	/**
	 * Needs a non-null purchaseToken. "u1##@##t9" gives "u1". "u1##@##" gives null, because split
	 * drops trailing empty parts. "##@##t9" gives "".
	 */
	public String getAmazonUserIdFromPurchaseToken() {
		if (purchaseToken.contains(SubscriptionEnableRequest.AMAZON_USER_ID_SEPARATOR) &&
				purchaseToken.split(SubscriptionEnableRequest.AMAZON_USER_ID_SEPARATOR).length > 1) {
			return purchaseToken.split(SubscriptionEnableRequest.AMAZON_USER_ID_SEPARATOR)[0];
		}
		return null;
	}

	/**
	 * "u1##@##t9" gives "t9". A token without the separator, or with nothing after it, comes back
	 * unchanged.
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
