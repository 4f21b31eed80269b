package com.obvira.subscriptions.domain.model;

import org.parceler.Parcel;

import q8.e_2;

/**
 * data is a primitive boolean, so it cannot hold null and stays false unless set.
 */
@Parcel
public class SubscriptionEnableResponse {
	@e_2(name = "statusCode")
	public String statusCode;
	@e_2(name = "message")
	public String message;
	@e_2(name = "data")
	public boolean data;
}
