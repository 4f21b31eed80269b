package com.obvira.subscriptions.util;

import com.amazon.device.iap.model.Product;
import com.android.billingclient.api.SkuDetails;

import billing.PurchaseUtils;

import org.parceler.Parcel;

/**
 * A wrapper of SkuDetails or Product details (for Android or Amazon In-app purchase details)
 * This class is handled by the Parceler library (@Parcel annotation; a parceler class is generated
 * by the annotation processor)
 */
@Parcel
public class IAPDetailsWrapper {

    /**
     * Neither factory below sets yearlySavings, so it stays 0f unless a caller assigns it or a
     * parcel restores it.
     */
    public String sku;
    public float price;
    // The original price in string format
    public String originalPrice;
    public String currencyCode;
    public String isoPeriod;
    public float yearlySavings = 0f;


    /**
     * Creates an IAPDetailsWrapper object from a Google SkuDetails, so that it can be
     * transported inside Parcelable objects.
     *
     * @param details the SkuDetails object (Google)
     * @return the wrapper object
     */
    public static IAPDetailsWrapper from(SkuDetails details) {
        IAPDetailsWrapper iapDetailsWrapper = new IAPDetailsWrapper();

        iapDetailsWrapper.price = PurchaseUtils.getPriceAmount(details);
        iapDetailsWrapper.currencyCode = details.getPriceCurrencyCode();
        iapDetailsWrapper.isoPeriod = details.getSubscriptionPeriod();
        iapDetailsWrapper.originalPrice = details.getPrice();
        iapDetailsWrapper.sku = details.getSku();

        return iapDetailsWrapper;
    }


    /**
     * Creates an IAPDetailsWrapper object from an Amazon Product, so that it can be
     * transported inside Parcelable objects.
     *
     * @param product the Product.
     * @return the wrapper object
     */
    public static IAPDetailsWrapper from(Product product) {
        IAPDetailsWrapper iapDetailsWrapper = new IAPDetailsWrapper();

        // price holds the parsed number, while originalPrice keeps the store's own price text
        // unchanged.
        iapDetailsWrapper.price = PurchaseUtils.parsePrice(product);

        // Unlike the Google path, currencyCode here comes from getCurrencySymbol, so it holds
        // whatever that helper returns.
        iapDetailsWrapper.currencyCode = PurchaseUtils.getCurrencySymbol(product);
        // Every Amazon product is treated as monthly; PurchaseWrapper.fromAmazon likewise appends
        // ".monthly" to the SKU.
        iapDetailsWrapper.isoPeriod = "p1m"; // monthly billing cycle
        iapDetailsWrapper.originalPrice = product.getPrice();
        iapDetailsWrapper.sku = product.getSku();

        return iapDetailsWrapper;
    }
}
