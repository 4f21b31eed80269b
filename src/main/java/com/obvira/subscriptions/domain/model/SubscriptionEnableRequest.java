/*
 * Request body for enabling a subscription, mapped by Moshi under the annotated JSON names and
 * parcelable through Parceler. from copies product, platform, price, currency and token from a
 * PurchaseWrapper. It leaves user id, email, names and metadata null.
 */
package com.obvira.subscriptions.domain.model;

import android.text.TextUtils;

import com.obvira.subscriptions.util.PurchaseWrapper;

import org.parceler.Parcel;

import com.squareup.moshi.Json;

@Parcel
public class SubscriptionEnableRequest {
    public static final String AMAZON_USER_ID_SEPARATOR = "##@##";
    @Json(name = "obviraId")
    public String userId;
    @Json(name = "email")
    public String email;
    @Json(name = "firstName")
    public String firstName;
    @Json(name = "lastName")
    public String lastName;
    @Json(name = "metaData")
    public String metaData;
    @Json(name = "purchaseToken")
    public String purchaseToken;
    @Json(name = "paidPrice")
    public float price;
    @Json(name = "CurrencyCode")
    public String currencyCode;
    @Json(name = "productItem")
    public String subscriptionIdentifier;
    @Json(name = "platformType")
    public Integer platform;

    public static SubscriptionEnableRequest from(PurchaseWrapper purchaseWrapper) {

        SubscriptionEnableRequest subscriptionEnableRequest = new SubscriptionEnableRequest();
        subscriptionEnableRequest.subscriptionIdentifier = purchaseWrapper.subscriptionIdentifier;
        subscriptionEnableRequest.platform = purchaseWrapper.platform;
        subscriptionEnableRequest.price = purchaseWrapper.price;
        subscriptionEnableRequest.currencyCode = purchaseWrapper.currencyCode;
        subscriptionEnableRequest.purchaseToken = purchaseWrapper.purchaseToken;
        // TextUtils.isEmpty treats null and "" alike, so only a non-empty Amazon user id takes
        // this branch. The token becomes id, separator and original token ("U1" and "tok" give
        // "U1##@##tok"), which SubscriptionDetails splits back apart. The currency code becomes
        // "???".
        if (!TextUtils.isEmpty(purchaseWrapper.amazonUserId)) {

            subscriptionEnableRequest.purchaseToken = purchaseWrapper.amazonUserId;
            subscriptionEnableRequest.purchaseToken += AMAZON_USER_ID_SEPARATOR;
            subscriptionEnableRequest.purchaseToken += purchaseWrapper.purchaseToken;
            subscriptionEnableRequest.currencyCode = "???";
        }

        return subscriptionEnableRequest;
    }
}
