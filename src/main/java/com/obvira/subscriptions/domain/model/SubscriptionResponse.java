/*
 * Response envelope that Moshi maps by the same JSON keys as its field names. statusCode and
 * innerCode are primitives that hold 0 unless set, while httpCode is a nullable Integer.
 */
package com.obvira.subscriptions.domain.model;

import java.util.List;

import org.parceler.Parcel;

import com.squareup.moshi.Json;

@Parcel
public class SubscriptionResponse {

    public SubscriptionResponse() {}

    @Json(name = "statusCode")
    public int statusCode;

    @Json(name = "innerCode")
    public int innerCode;

    @Json(name = "message")
    public String message;

    @Json(name = "description")
    public String description;

    @Json(name = "data")
    public List<SubscriptionId> data;

    @Json(name = "httpCode")
    public Integer httpCode;

}
