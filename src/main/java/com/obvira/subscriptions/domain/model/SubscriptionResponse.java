package com.obvira.subscriptions.domain.model;

import java.util.List;

import org.parceler.Parcel;

import q8.SerializedName;

@Parcel
public class SubscriptionResponse {

    public SubscriptionResponse() {}

    @SerializedName(name = "statusCode")
    public int statusCode;

    @SerializedName(name = "innerCode")
    public int innerCode;

    @SerializedName(name = "message")
    public String message;

    @SerializedName(name = "description")
    public String description;

    @SerializedName(name = "data")
    public List<SubscriptionId> data;

    /**
     * This field is boxed so it can hold null, which the parcel keeps as a separate flag. The int
     * codes cannot hold null.
     */
    @SerializedName(name = "httpCode")
    public Integer httpCode;

}
