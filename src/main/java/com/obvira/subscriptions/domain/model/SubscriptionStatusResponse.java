package com.obvira.subscriptions.domain.model;

import java.util.List;

import org.parceler.Parcel;

import q8.SerializedName;

@Parcel
public class SubscriptionStatusResponse {

    public SubscriptionStatusResponse() {}

    @SerializedName(name = "statusCode")
    public int statusCode;

    @SerializedName(name = "innerCode")
    public int innerCode;

    @SerializedName(name = "message")
    public String message;

    @SerializedName(name = "description")
    public String description;

    @SerializedName(name = "data")
    public List<SubscriptionDetails> data;

    /**
     * This field is boxed so it can be null, and the parcel then stores a flag instead of a value.
     * statusCode and innerCode are int and cannot be null.
     */
    @SerializedName(name = "httpCode")
    public Integer httpCode;
}
