/*
 * Status response envelope that Moshi maps by JSON keys matching its field names. It carries a
 * list of SubscriptionDetails, primitive status and inner codes that hold 0 unless set, and a
 * nullable httpCode.
 */
package com.obvira.subscriptions.domain.model;

import java.util.List;

import org.parceler.Parcel;

import com.squareup.moshi.Json;

@Parcel
public class SubscriptionStatusResponse {

    public SubscriptionStatusResponse() {}

    @Json(name = "statusCode")
    public int statusCode;

    @Json(name = "innerCode")
    public int innerCode;

    @Json(name = "message")
    public String message;

    @Json(name = "description")
    public String description;

    @Json(name = "data")
    public List<SubscriptionDetails> data;

    @Json(name = "httpCode")
    public Integer httpCode;
}
