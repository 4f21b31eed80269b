/*
 * Builds billing flow parameters from the first SKU detail and launches the Play purchase screen
 * on the stored activity. When the current subscription state holds a purchase, the new SKU
 * replaces it. The proration mode comes from comparing the old and new identifiers in the priority
 * map. A launch code of OK emits PURCHASE_LAUNCHED and completes. The purchase outcome itself
 * arrives later through GoogleBillingManager.onPurchasesUpdated.
 */
package billing;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import io.reactivex.CompletableEmitter;

class PurchaseFlowRunnable implements Runnable {
    final PurchaseFlowOnSubscribe onSubscribe;
    final CompletableEmitter emitter;

    PurchaseFlowRunnable(PurchaseFlowOnSubscribe onSubscribe, CompletableEmitter emitter) {
        this.onSubscribe = onSubscribe;
        this.emitter = emitter;
    }

    @Override
    public void run() {
        // Only the first entry is bought. The list arrives sorted by price from
        // GoogleSkuDetailsListener.
        SkuDetails skuDetails = (SkuDetails) onSubscribe.skus.get(0);
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        // replace an existing subscription when one is known
        if (null != onSubscribe.state) {
            if (null != onSubscribe.state.purchaseWrapper) {
                int mode = PurchaseUtils.comparePriority(onSubscribe.map, onSubscribe.state.purchaseWrapper.subscriptionIdentifier, skuDetails.getSku());
                // The old purchase token identifies the subscription being replaced, and mode sets
                // how the price change is prorated.
                builder.setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldSkuPurchaseToken(onSubscribe.state.purchaseWrapper.purchaseToken)
                        .setReplaceSkusProrationMode(mode).build());
            }
        }

        builder.setSkuDetails(skuDetails);
        BillingFlowParams billingFlowParams = builder.build();
        // The client is checked after the params are built. A null client fails the Completable
        // instead of throwing.
        if (onSubscribe.googleBillingManager.billingClient == null) {
            if (!(emitter.isDisposed())) {
                emitter.onError(new Throwable("initiatePurchaseFlow: billingClient is null"));
            }
            return;
        }

        BillingResult billingResult = onSubscribe.googleBillingManager.billingClient.launchBillingFlow(onSubscribe.activity, billingFlowParams);
        // OK only means the purchase screen was launched, not that anything was bought.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            onSubscribe.googleBillingManager.purchaseResults.onNext(new PurchaseResult(PurchaseResult.PurchaseStatus.PURCHASE_LAUNCHED));
            if (!(emitter.isDisposed())) {
                emitter.onComplete();
            }

        } else {
            Log.d("Subscriptions", "billingResult is not OK. ResponseCode=" + billingResult.getResponseCode() + ", DebugMsg=" + billingResult.getDebugMessage());
            if (!(emitter.isDisposed())) {
                emitter.onError(new Throwable("BillingResponseCode=" + billingResult.getResponseCode()));
            }
        }
    }

}
