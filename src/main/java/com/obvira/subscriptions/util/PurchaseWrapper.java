package com.obvira.subscriptions.util;

import android.util.Log;

import com.amazon.device.iap.model.ProductType;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserData;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import platform.Platform;

import org.parceler.Parcel;

/**
 * The wrapper of Google/Amazon Purchase or The result of recent-done purchase order
 * This class is handled by the Parceler library (@Parcel annotation; a parceler class is generated
 * by the annotation processor)
 */

@Parcel
public class PurchaseWrapper {

    /**
     * No factory in this class sets price, currencyCode, subscriptionPeriod or freeTrialPeriod;
     * they keep their defaults unless assigned elsewhere.
     */
    public float price;
    public String currencyCode;
    public String subscriptionPeriod;
    public String freeTrialPeriod;
    public String purchaseToken;
    public boolean isAutoRenewing;

    // Amazon User Id
    public String amazonUserId;

    // Identifier of the subscription plan
    public String subscriptionIdentifier;

    /**
     * The platform id associated to the purchase.
     */
    public Integer platform;

    public long purchaseTime;
    public boolean isAcknowledged;

    /**
     * Create a PurchaseWrapper from a Google purchase object
     *
     * @param purchase the Purchase issued from Google
     * @return the PurchaseWrapper wrapping the Google Purchase
     */
    public static PurchaseWrapper from(Purchase purchase) {
        PurchaseWrapper purchaseWrapper = new PurchaseWrapper();

        purchaseWrapper.purchaseToken = purchase.getPurchaseToken();
        // Only the first entry is kept as the subscription identifier.
        purchaseWrapper.subscriptionIdentifier = purchase.getSkus().get(0);
        purchaseWrapper.platform = Platform.GOOGLE.getId();

        purchaseWrapper.purchaseTime = purchase.getPurchaseTime();
        purchaseWrapper.isAutoRenewing = purchase.isAutoRenewing();
        purchaseWrapper.isAcknowledged = purchase.isAcknowledged();

        return purchaseWrapper;
    }

    /**
     * Create a PurchaseWrapper from an Amazon receipt
     *
     * @param receipt the Amazon receipt
     * @param userData the user data
     *
     * @return the PurchaseWrapper object wrapping the Amazon Receipt
     */
    public static PurchaseWrapper fromAmazon(Receipt receipt, UserData userData) {
        PurchaseWrapper purchaseWrapper = new PurchaseWrapper();

        purchaseWrapper.amazonUserId = userData.getUserId();
        purchaseWrapper.purchaseToken = receipt.getReceiptId();
        purchaseWrapper.platform = Platform.AMAZON.getId();
        // The SKU gets a suffix naming the monthly plan. For example, SKU "plan" becomes
        // "plan.monthly".
        purchaseWrapper.subscriptionIdentifier = receipt.getSku() + ".monthly";

        // Amazon receipts always start unacknowledged. purchaseTime and isAutoRenewing keep their
        // defaults of 0 and false.
        purchaseWrapper.isAcknowledged = false;

        return purchaseWrapper;
    }

    /**
     * Create PurchaseWrapper items from the active Amazon subscription receipts
     *
     * @param amazonReceiptList the amazon receipt list
     * @return the PurchaseWrapper items
     */
    public static List<PurchaseWrapper> fromAmazon(List<Receipt> amazonReceiptList, UserData userData) {
        List<PurchaseWrapper> list = new ArrayList<>();

        for (Receipt receipt : amazonReceiptList) {
            // Logged for every receipt, including the ones filtered out below.
            Log.d("Subscriptions", "fromAmazon: receiptId=" + receipt.getReceiptId() + ", isCancelled="
                + receipt.isCanceled());
            // Only non-cancelled subscription receipts are kept and other product types are
            // dropped. An empty input gives an empty list.
            if (receipt.getProductType() == ProductType.SUBSCRIPTION && !receipt.isCanceled()) {
                list.add(fromAmazon(receipt, userData));
            }
        }

        return list;
    }

    /**
     * Create a PurchaseWrapper list from a Google purchases list
     *
     * @param purchases the Purchase list issued from Google
     * @return the PurchaseWrapper items wrapping the Google Purchases
     */
    public static List<PurchaseWrapper> from(List<Purchase> purchases) {
        List<PurchaseWrapper> list = new ArrayList<>();

        // One wrapper per purchase, in input order.
        for (Purchase purchase : purchases) {
            list.add(PurchaseWrapper.from(purchase));
        }

        return list;
    }

}
