package com.obvira.subscriptions.domain.model;

import android.text.TextUtils;

import com.obvira.subscriptions.util.PurchaseWrapper;

import org.parceler.Parcel;

import q8.e_2;

@Parcel
public class SubscriptionEnableRequest {
    /**
     * String.split treats this separator as a regex, but none of its characters has a special
     * meaning there.
     */
    public static final String AMAZON_USER_ID_SEPARATOR = "##@##";
    @e_2(name = "obviraId")
    public String userId;
    @e_2(name = "email")
    public String email;
    @e_2(name = "firstName")
    public String firstName;
    @e_2(name = "lastName")
    public String lastName;
    @e_2(name = "metaData")
    public String metaData;
    @e_2(name = "purchaseToken")
    public String purchaseToken;
    @e_2(name = "paidPrice")
    public float price;
    @e_2(name = "CurrencyCode")
    public String currencyCode;
    @e_2(name = "productItem")
    public String subscriptionIdentifier;
    @e_2(name = "platformType")
    public Integer platform;

    /**
     * userId, email, firstName, lastName and metaData are left null here.
     */
    public static SubscriptionEnableRequest from(PurchaseWrapper purchaseWrapper) {

        SubscriptionEnableRequest subscriptionEnableRequest = new SubscriptionEnableRequest();
        subscriptionEnableRequest.subscriptionIdentifier = purchaseWrapper.subscriptionIdentifier;
        subscriptionEnableRequest.platform = purchaseWrapper.platform;
        subscriptionEnableRequest.price = purchaseWrapper.price;
        subscriptionEnableRequest.currencyCode = purchaseWrapper.currencyCode;
        subscriptionEnableRequest.purchaseToken = purchaseWrapper.purchaseToken;
        // TextUtils.isEmpty treats null and "" alike, so either one keeps the plain token. With an
        // Amazon user id, "u1" and "t9" become "u1##@##t9", which SubscriptionDetails splits back
        // apart. The wrapper's currency code is then replaced by "???".
        if (!TextUtils.isEmpty(purchaseWrapper.amazonUserId)) {

            subscriptionEnableRequest.purchaseToken = purchaseWrapper.amazonUserId;
            subscriptionEnableRequest.purchaseToken += AMAZON_USER_ID_SEPARATOR;
            subscriptionEnableRequest.purchaseToken += purchaseWrapper.purchaseToken;
            subscriptionEnableRequest.currencyCode = "???";
        }

        return subscriptionEnableRequest;
    }
}
