/*
 * Receives the asynchronous SKU details result for a SkuDetailsRunnable and completes that
 * runnable's Single. On OK it sorts the list by price, caches it on the GoogleBillingManager
 * reached through the runnable's SkuDetailsOnSubscribe, and emits it. Any other code fails the
 * Single with the response code.
 */
package billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

import com.android.billingclient.api.SkuDetailsResponseListener;

class GoogleSkuDetailsListener implements SkuDetailsResponseListener {
    final SkuDetailsRunnable runnable;

    GoogleSkuDetailsListener(SkuDetailsRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // The list is sorted in place, so the cache and the emitted list are the same sorted
            // object. PurchaseFlowRunnable buys its first element.
            PurchaseUtils.sortSkuDetailsByPrice(skuDetailsList);

            // Cached before emission, so onPurchasesUpdated can price purchases even if the
            // subscriber has already been disposed.
            runnable.onSubscribe.googleBillingManager.skuDetails = skuDetailsList;
            if (!(runnable.emitter.isDisposed())) {
                runnable.emitter.onSuccess(skuDetailsList);
            }
        } else {
            if (!(runnable.emitter.isDisposed())) {
                runnable.emitter.onError(new Throwable("BillingResponseCode=" + billingResult.getResponseCode()));
            }
        }
    }
}
