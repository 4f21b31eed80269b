package com.obvira.subscriptions.domain.model;

import org.parceler.Parcel;

import q8.e_2;

/**
 * type and priority are primitives, so they stay 0 unless set.
 */
@Parcel
public class SubscriptionId {
	@e_2(name = "productId")
	public String subscriptionIdentifier;
	@e_2(name = "iapType")
	public int type;
	@e_2(name = "priority")
	public int priority;
}
