/*
 * Adapts the Google Play Billing Library to BillingGateway by wrapping its asynchronous calls in
 * RxJava types. Client work goes through runWhenReady, which first connects when no live
 * connection is known and then runs the queued runnable. SKU detail queries and the purchase flow
 * are handed to SkuDetailsOnSubscribe and PurchaseFlowOnSubscribe, which read billingClient and
 * write skuDetails on this instance. Purchase results arrive in onPurchasesUpdated. There,
 * purchases with a valid signature are priced from the last cached skuDetails and pushed to
 * purchaseResults, so a SKU detail query has to run before a purchase completes.
 */
package billing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.obvira.subscriptions.domain.model.SubscriptionId;
import com.obvira.subscriptions.util.IAPDetailsWrapper;
import com.obvira.subscriptions.util.PurchaseWrapper;
import com.obvira.subscriptions.util.SubscriptionState;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;

import platform.Platform;
import store.ProductType;

import io.reactivex.subjects.PublishSubject;

public class GoogleBillingManager implements BillingGateway, PurchasesUpdatedListener {
    private final static String TAG = "e";

    /**
     * Package-visible so that PurchaseFlowRunnable can emit PURCHASE_LAUNCHED. onPurchasesUpdated
     * emits the final outcome on this subject.
     */
    final PublishSubject<PurchaseResult> purchaseResults = PublishSubject.create();
    private final PublishSubject<String> logStream = PublishSubject.create();

    /**
     * Built once in the constructor with this instance as its purchase listener. The helper
     * classes read it directly.
     */
    BillingClient billingClient;
    /**
     * Last successful, price-sorted SKU details list. GoogleSkuDetailsListener writes it and
     * onPurchasesUpdated reads it.
     */
    List<SkuDetails> skuDetails;
    /**
     * True only between a successful setup and a disconnect. runWhenReady relies on it to skip
     * reconnecting.
     */
    private boolean ready;

    public GoogleBillingManager(Context context) {
        // setListener routes the results of every purchase flow to onPurchasesUpdated.
        billingClient = BillingClient
                .newBuilder(context)
                .enablePendingPurchases()
                .setListener(this)
                .build();
    }

    /**
     * Hands off to PurchaseFlowOnSubscribe, which checks subscription support and then runs
     * PurchaseFlowRunnable once the client is connected.
     */
    private Completable launchPurchaseFlow(Activity activity, List<SkuDetails> skus, SubscriptionState subscriptionState, HashMap<String, Integer> priorityMap) {
        return Completable.create(new PurchaseFlowOnSubscribe(this, skus, subscriptionState, priorityMap, activity));
    }

    private static List toIapDetails(List<SkuDetails> skuDetails) throws Exception {
        List<IAPDetailsWrapper> result = new ArrayList<>();
        for (SkuDetails skuDetail : skuDetails) {
            result.add(IAPDetailsWrapper.from(skuDetail));
        }
        return result;
    }

    /**
     * Starts a connection and runs the runnable only when setup returns OK. On any other code, or
     * when there is no client, the runnable is not run and ready stays false.
     */
    private void connect(final Runnable runnable) {
        if (billingClient == null) {
            ready = false;
            return;
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    ready = true;
                    if (runnable != null) {
                        runnable.run();
                    }
                } else {
                    ready = false;
                }
            }


            @Override
            public void onBillingServiceDisconnected() {
                // Because ready is now false, the next runWhenReady call reconnects.
                ready = false;
            }
        });
    }

    /**
     * Checks the purchase JSON against its signature through SignatureVerifier. An IOException
     * counts as a failed check, so callers drop that purchase.
     */
    private boolean verifySignature(String signedData, String signature) {
        try {
            return SignatureVerifier.verifyPurchase("YOUR_BASE64_ENCODED_PUBLIC_KEY", signedData, signature);
        } catch (IOException e) {
            Log.e(TAG, "Got an exception trying to validate a purchase: " + e);
            return false;
        }
    }

    /**
     * Uses the client's feature check, where a null client or any non-OK code means unsupported.
     * This check does not depend on ready.
     */
    final boolean isSubscriptionSupported() {
        if (billingClient == null) {
            return false;
        }
        int responseCode = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS).getResponseCode();
        return responseCode == BillingClient.BillingResponseCode.OK;
    }

    /**
     * Sets currency and price on each wrapper whose identifier exactly equals a SKU. The wrappers
     * are changed in place and the same list is returned; a later matching SKU overwrites an
     * earlier one.
     */
    private List<PurchaseWrapper> applySkuDetails(List<PurchaseWrapper> googlePurchaseWrapperList, List<SkuDetails> skuDetailsList) {
        for (PurchaseWrapper purchaseWrapper : googlePurchaseWrapperList) {
            for (SkuDetails skuDetails : skuDetailsList) {
                if (skuDetails.getSku().equals(purchaseWrapper.subscriptionIdentifier)) {
                    purchaseWrapper.currencyCode = skuDetails.getPriceCurrencyCode();
                    purchaseWrapper.price = PurchaseUtils.getPriceAmount(skuDetails);
                }
            }
        }
        return googlePurchaseWrapperList;
    }

    /**
     * Runs the runnable at once when connected; otherwise it connects and runs it after a
     * successful setup. Each call made while disconnected starts its own connection attempt.
     */
    final void runWhenReady(Runnable runnable) {
        if (ready) {
            runnable.run();
        } else {
            connect(runnable);
        }
    }

    /**
     * Matches case-insensitively against every SKU in the purchase, so "Monthly" matches
     * "monthly".
     */
    private boolean containsSku(String sku, Purchase purchase) {
        for (String s : purchase.getSkus()) {
            if (s.toLowerCase().equals(sku.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks for owned subscriptions once the client is ready. It emits wrappers only for purchases
     * still in the PURCHASED state with a valid signature, and a non-OK response fails the Single.
     */
    private Single<List<PurchaseWrapper>> queryPurchases() {
        return Single.create(new SingleOnSubscribe<List<PurchaseWrapper>>() {
            @Override
            public void subscribe(SingleEmitter<List<PurchaseWrapper>> emitter) throws Exception {
                Runnable queryRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (billingClient == null) {
                            if (!(emitter.isDisposed())) {
                                emitter.onError(new Throwable("getActivePurchases: billingClient is null"));
                            }
                            return;
                        }

                        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, new PurchasesResponseListener() {
                            @Override
                            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchasesList) {
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                    // An explicit iterator is used because entries are removed
                                    // from the list while walking it.
                                    Iterator<Purchase> iterator = purchasesList.iterator();
                                    while (iterator.hasNext()) {
                                        Purchase purchase = iterator.next();

                                        try {
                                            // The JSON is parsed only for debug logging. A parse
                                            // failure is printed and does not stop the filter
                                            // below.
                                            JSONObject json = new JSONObject(purchase.getOriginalJson());
                                            if (json.has("purchaseState")) {
                                                String purchaseState = json.getString("purchaseState");
                                                Log.d("Subscriptions", "GoogleBillingManager: " + purchase.getSkus() + " -----------------------");
                                                Log.d("Subscriptions", "GoogleBillingManager: " + purchaseState + " (purchaseState from originalJson)");

                                                Log.d("Subscriptions", "GoogleBillingManager: " + purchase.getPurchaseState() + " (purchaseState from Purchase)");
                                                Log.d("Subscriptions", "GoogleBillingManager: " + purchase.isAutoRenewing() + " (isAutoRenewing from Purchase)");
                                                Log.d("Subscriptions", "GoogleBillingManager: " + purchase.isAcknowledged() + " (isAcknowledged from Purchase)");
                                            }
                                        } catch (JSONException je) {
                                            je.printStackTrace();
                                        }
                                        // keep only signed purchases in the PURCHASED state
                                        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED
                                                || !verifySignature(purchase.getOriginalJson(), purchase.getSignature())) {
                                            iterator.remove();
                                        }
                                    }

                                    if (purchasesList.size() == 0) {
                                        Log.d("Subscriptions", "GoogleBillingManager: purchases list is empty.");
                                    }

                                    if (!(emitter.isDisposed())) {
                                        // Emits even when every purchase was filtered out, giving
                                        // an empty list.
                                        emitter.onSuccess(PurchaseWrapper.from(purchasesList));
                                    }
                                } else {
                                    if (!(emitter.isDisposed())) {
                                        emitter.onError(new Throwable("BillingResponseCode=" + billingResult.getResponseCode()));
                                    }
                                }
                            }
                        });
                    }
                };
                runWhenReady(queryRunnable);
            }
        });
    }

    private List<SubscriptionId> toSubscriptionIds(List<PurchaseWrapper> purchaseWrapperList) {
        List<SubscriptionId> list = new ArrayList<>();
        for (PurchaseWrapper purchaseWrapper : purchaseWrapperList) {
            SubscriptionId subscriptionId = new SubscriptionId();
            list.add(subscriptionId);
            subscriptionId.subscriptionIdentifier = purchaseWrapper.subscriptionIdentifier;
            subscriptionId.type = ProductType.SUBSCRIPTION.getValue();
        }
        return list;
    }

    private Single<List<SkuDetails>> querySkuDetails(List<SubscriptionId> subscriptionIds) {
        return Single.create(new SkuDetailsOnSubscribe(this, subscriptionIds));
    }

    /**
     * Called by the billing client after a purchase flow. A non-OK code becomes an error result
     * carrying the debug message. An OK list yields a result with only the purchases whose
     * signature is valid, priced from the cached skuDetails. An OK null list becomes a
     * NULL_PURCHASES result with code OK.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        Log.d("xx55xx", "gbm billing result: " + billingResult.getResponseCode());
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            purchaseResults.onNext(new PurchaseResult(billingResult.getDebugMessage(), billingResult.getResponseCode()));
        } else if (list != null) {
            List<PurchaseWrapper> purchaseWrapperList = new ArrayList<>();
            if (list.size() > 0) {
                for (Purchase purchase : list) {
                    // A purchase that fails verification is left out of the result entirely.
                    if (!verifySignature(purchase.getOriginalJson(), purchase.getSignature())) {
                        continue;
                    }
                    PurchaseWrapper purchaseWrapper = PurchaseWrapper.from(purchase);
                    purchaseWrapperList.add(purchaseWrapper);

                    // Each cached entry matching the purchase overwrites price, currency, trial
                    // and period, so the last match in the sorted list wins.
                    for (SkuDetails skuDetail : skuDetails) {
                        if (containsSku(skuDetail.getSku(), purchase)) {
                            purchaseWrapper.currencyCode = skuDetail.getPriceCurrencyCode();
                            purchaseWrapper.price = PurchaseUtils.getPriceAmount(skuDetail);
                            purchaseWrapper.freeTrialPeriod = skuDetail.getFreeTrialPeriod();
                            purchaseWrapper.subscriptionPeriod = skuDetail.getSubscriptionPeriod();
                        }
                    }
                }
            }
            // Emitted even when every purchase failed verification, giving an empty result list.
            purchaseResults.onNext(new PurchaseResult(purchaseWrapperList));
        } else { // Handle a scenario where Google billing sends a null list of purchases
            purchaseResults.onNext(new PurchaseResult("NULL_PURCHASES", BillingClient.BillingResponseCode.OK));
        }
    }

    @Override
    public Single<List<PurchaseWrapper>> getPurchases() {
        // Chains the owned-purchase query with a SKU detail query for the same identifiers and
        // writes prices onto the wrappers. Unlike the Amazon version it queries even for an empty
        // list, and the query also replaces the cached skuDetails.
        return queryPurchases()
                .flatMap(new Function<List<PurchaseWrapper>, SingleSource<List<PurchaseWrapper>>>() {
                    @Override
                    public SingleSource<List<PurchaseWrapper>> apply(List<PurchaseWrapper> purchaseWrappers) throws Exception {
                        return querySkuDetails(toSubscriptionIds(purchaseWrappers)).
                                zipWith(Single.just(purchaseWrappers), new BiFunction<List<SkuDetails>, List<PurchaseWrapper>, List<PurchaseWrapper>>() {
                                    @Override
                                    public List<PurchaseWrapper> apply(List<SkuDetails> skuDetails, List<PurchaseWrapper> receivedPurchaseWrappers) throws Exception {
                                        return applySkuDetails(receivedPurchaseWrappers, skuDetails);
                                    }
                                });
                    }
                });
    }

    @Override
    public PublishSubject<PurchaseResult> observePurchaseResults() {
        return purchaseResults;
    }

    @Override
    public Platform getState() {
        return Platform.GOOGLE;
    }

    @Override
    public Completable launchPurchase(List<SubscriptionId> subscriptionIds, SubscriptionState subscriptionState, HashMap<String, Integer> priorityMap, Activity activity) {
        // Fetching details refreshes the skuDetails cache that onPurchasesUpdated prices from. The
        // flow then buys the first entry of the price-sorted list.
        return querySkuDetails(subscriptionIds)
                .flatMapCompletable(new Function<List<SkuDetails>, CompletableSource>() {
                    @Override
                    public CompletableSource apply(List<SkuDetails> skuDetails) throws Exception {
                        return launchPurchaseFlow(activity, skuDetails, subscriptionState, priorityMap);
                    }
                });
    }

    @Override
    public Single<List<IAPDetailsWrapper>> fetchIapDetails(List<SubscriptionId> subscriptionIds) {
        // Uses the same SKU query, so fetching details also replaces the cached skuDetails.
        return querySkuDetails(subscriptionIds).map(skuDetails -> toIapDetails(skuDetails));
    }

    @Override
    public String getAccountId() {
        // Google purchases carry no account id here, so this returns null.
        return null;
    }

    @Override
    public void acknowledgePurchase(String receiptId) {
        // nothing
    }

    @Override
    public PublishSubject<String> observeAccountId() {
        // Returns the diagnostic stream. No code in this class emits on it.
        return logStream;
    }
}
