/*
 * Immutable holder pairing a BillingResult with a raw, untyped list; the getters return the same
 * references the constructor got, with no copying or null checks.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public final class SkuDetailsResult {
    private final List skuDetailsList;
    private final BillingResult billingResult;

    public SkuDetailsResult(BillingResult billingResult, List skuDetailsList) {
        this.skuDetailsList = skuDetailsList;
        this.billingResult = billingResult;
    }

    public final BillingResult getBillingResult() {
        return this.billingResult;
    }

    public final List getSkuDetailsList() {
        return this.skuDetailsList;
    }
}
