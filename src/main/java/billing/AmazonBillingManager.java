/*
 * Adapts the Amazon Appstore in-app purchasing service to the BillingGateway interface by wrapping
 * the callback-based PurchasingService in RxJava Singles and Completables. Each query registers
 * its own PurchasingListener right before it sends its request, and that listener handles only the
 * response type its query expects. Active purchases are gathered page by page and then priced by a
 * follow-up product-data query. A purchase launch first queries product data, which caches the
 * response in productDataResponse, and then buys from that cache. Purchase outcomes go out on
 * purchaseResults and raw responses on logStream, so callers subscribe to those subjects to see
 * them.
 */
package billing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserDataResponse;
import com.obvira.subscriptions.domain.model.SubscriptionId;
import com.obvira.subscriptions.util.IAPDetailsWrapper;
import com.obvira.subscriptions.util.PurchaseWrapper;
import com.obvira.subscriptions.util.SubscriptionState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;

import platform.Platform;
import store.ProductType;

import io.reactivex.subjects.PublishSubject;

public class AmazonBillingManager implements BillingGateway {
    /**
     * Hot stream of purchase outcomes. startPurchase emits PURCHASE_LAUNCHED and later the priced
     * receipt. A PublishSubject does not replay, so subscribers attached after a purchase starts
     * miss the earlier events.
     */
    private final PublishSubject<PurchaseResult> purchaseResults = PublishSubject.create();
    /**
     * Receives the toString of every purchase-updates, product-data and purchase response for
     * diagnostics, and is exposed through observeAccountId.
     */
    private final PublishSubject<String> logStream = PublishSubject.create();
    /**
     * Null until a successful purchase-updates response sets it. getAccountId returns this value.
     */
    private String userId;
    /**
     * Accumulator for paged purchase-updates results. It is replaced with a new list each time
     * queryActivePurchases is subscribed.
     */
    private List<PurchaseWrapper> purchases;
    /**
     * Last successful product-data response. startPurchase reads its SKUs and the purchase
     * callback prices the receipt from it, so queryProductData must have succeeded before either
     * runs.
     */
    ProductDataResponse productDataResponse;
    /**
     * Passed to every getPurchaseUpdates call and stays false, so Amazon is asked for the updates
     * since the last call rather than the full history.
     */
    private boolean reset = false;
    private final Context context;

    public AmazonBillingManager(Context context) {
        this.context = context;
        this.userId = null;
    }

    /**
     * Copies price and currency from the product data onto each wrapper whose
     * subscriptionIdentifier equals a product SKU. The wrappers are changed in place and the same
     * list is returned. When the response status is not SUCCESSFUL, the list comes back untouched,
     * and wrappers with no matching SKU keep their existing price.
     */
    private List<PurchaseWrapper> applyPrices(List<PurchaseWrapper> purchaseWrapperList, ProductDataResponse productDataResponse) {
        if (productDataResponse.getRequestStatus() == ProductDataResponse.RequestStatus.SUCCESSFUL) {
            for (PurchaseWrapper purchaseWrapper : purchaseWrapperList) {
                Map<String, Product> map = productDataResponse.getProductData();
                for (String key : map.keySet()) {
                    Product product = map.get(key);
                    if (product.getSku().equals(purchaseWrapper.subscriptionIdentifier)) {
                        purchaseWrapper.price = PurchaseUtils.parsePrice(product);
                        purchaseWrapper.currencyCode = PurchaseUtils.getCurrencySymbol(product);
                    }
                }
            }
        }

        return purchaseWrapperList;
    }

    /**
     * Fetches the user's purchase receipts by following hasMore paging until the last page, then
     * prices them with a product-data query. An empty result skips the second query and is
     * returned as is.
     */
    private Single<List<PurchaseWrapper>> queryActivePurchases() {
        return Single.create(new SingleOnSubscribe<List<PurchaseWrapper>>() {
            @Override
            public void subscribe(SingleEmitter<List<PurchaseWrapper>> emitter) throws Exception {

                PurchasingService.registerListener(context, new PurchasingListener() {
                    @Override
                    public void onUserDataResponse(UserDataResponse userDataResponse) {
                    }

                    @Override
                    public void onProductDataResponse(ProductDataResponse productDataResponse) {
                    }

                    @Override
                    public void onPurchaseResponse(PurchaseResponse purchaseResponse) {
                    }

                    @Override
                    public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response) {
                        logStream.onNext("getActivePurchases: " + response.toString());
                        if (response.getRequestStatus() == PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL) {

                            // Each successful page overwrites the user id, so the last page's
                            // value is the one kept.
                            userId = response.getUserData().getUserId();
                            List<PurchaseWrapper> received = PurchaseWrapper.fromAmazon(response.getReceipts(), response.getUserData());
                            // Pages append to the shared list, so the final onSuccess carries the
                            // receipts of every page. For example, pages of 2 and 3 receipts yield
                            // 5 wrappers.
                            purchases.addAll(received);
                            if (response.hasMore()) {
                                // The next page arrives at this same listener, which keeps
                                // appending until hasMore is false.
                                PurchasingService.getPurchaseUpdates(reset);
                            } else {
                                if (!(emitter.isDisposed())) {
                                    emitter.onSuccess(purchases);
                                }
                            }
                        } else {
                            if (!(emitter.isDisposed())) {
                                emitter.onError(new Throwable("AMAZON getActivePurchases: request status: " + response.getRequestStatus().name()));
                            }
                        }
                    }
                });
                // A new accumulator is created before the first request, so each subscription
                // starts counting from an empty list.
                purchases = new ArrayList<>();
                PurchasingService.getPurchaseUpdates(reset);
            }
        }).flatMap(new Function<List<PurchaseWrapper>, SingleSource<? extends List<PurchaseWrapper>>>() {
            @Override
            public SingleSource<? extends List<PurchaseWrapper>> apply(List<PurchaseWrapper> purchaseWrapperList) throws Exception {

                // Only a non-empty list triggers a product-data query, so no request is sent with
                // an empty SKU set.
                if (purchaseWrapperList.size() > 0) {
                    // zipWith pairs the product data with the unchanged list, so applyPrices
                    // writes prices onto the same wrapper objects that will be emitted.
                    return queryProductData(toSubscriptionIds(purchaseWrapperList)).
                            zipWith(Single.just(purchaseWrapperList), new BiFunction<ProductDataResponse, List<PurchaseWrapper>, List<PurchaseWrapper>>() {
                                @Override
                                public List<PurchaseWrapper> apply(ProductDataResponse productDataResponse, List<PurchaseWrapper> receivedPurchaseWrappers) throws Exception {
                                    return applyPrices(receivedPurchaseWrappers, productDataResponse);
                                }
                            });
                } else {
                    return Single.just(purchaseWrapperList);
                }
            }
        });
    }

    /**
     * Builds one SUBSCRIPTION-typed SubscriptionId per wrapper, in the same order and keeping
     * duplicates.
     */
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

    /**
     * Requests Amazon product data. On success it caches the response in productDataResponse and
     * then emits it; any other status fails the Single with the response text.
     */
    private Single<ProductDataResponse> queryProductData(List<SubscriptionId> subscriptionIds) {
        return Single.create(new SingleOnSubscribe<ProductDataResponse>() {
            @Override
            public void subscribe(SingleEmitter<ProductDataResponse> singleEmitter) throws Exception {
                PurchasingService.registerListener(context, new PurchasingListener() {
                    @Override
                    public void onUserDataResponse(UserDataResponse userDataResponse) {
                    }

                    @Override
                    public void onProductDataResponse(ProductDataResponse productDataResponse) {
                        logStream.onNext("getProductData: " + productDataResponse.toString());
                        if (productDataResponse.getRequestStatus() == ProductDataResponse.RequestStatus.SUCCESSFUL) {
                            // Cached so that startPurchase and the later purchase callback can
                            // read SKUs and prices after this Single has finished.
                            AmazonBillingManager.this.productDataResponse = productDataResponse;

                            if (!(singleEmitter.isDisposed())) {
                                singleEmitter.onSuccess(productDataResponse);
                            }
                        } else {
                            if (!(singleEmitter.isDisposed())) {
                                singleEmitter.onError(new Throwable(productDataResponse.toString()));
                            }
                        }
                    }

                    @Override
                    public void onPurchaseResponse(PurchaseResponse purchaseResponse) {
                    }

                    @Override
                    public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse purchaseUpdatesResponse) {

                    }
                });
                // only the monthly subscription SKU is requested
                Set<String> sku = new HashSet<>();
                for (SubscriptionId subscriptionId : subscriptionIds) {
                    if(subscriptionId.subscriptionIdentifier.equals("aws.sketcher.content.monthly")) {
                        sku.add(subscriptionId.subscriptionIdentifier);
                    }
                }
                // The request is sent even when no id matched and the set is empty.
                PurchasingService.getProductData(sku);
            }
        });
    }

    /**
     * Registers a purchase listener, buys a SKU taken from the cached product data, and completes
     * right after the launch. The actual outcome arrives later on purchaseResults rather than on
     * this Completable.
     */
    private Completable startPurchase(ProductDataResponse productDataResponse) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter completableEmitter) throws Exception {
                PurchasingService.registerListener(context, new PurchasingListener() {
                    @Override
                    public void onUserDataResponse(UserDataResponse userDataResponse) {
                    }

                    @Override
                    public void onProductDataResponse(ProductDataResponse productDataResponse) {
                    }

                    @Override
                    public void onPurchaseResponse(PurchaseResponse purchaseResponse) {
                        logStream.onNext("purchase: " + purchaseResponse.toString());
                        if (purchaseResponse.getRequestStatus() == PurchaseResponse.RequestStatus.SUCCESSFUL) {
                            // The single receipt is wrapped in a list so that applyPrices can
                            // reuse the cached product data for its price and currency.
                            Receipt receipt = purchaseResponse.getReceipt();
                            List<PurchaseWrapper> purchaseWrapperList = new ArrayList<>();
                            purchaseWrapperList.add(PurchaseWrapper.fromAmazon(receipt, purchaseResponse.getUserData()));
                            applyPrices(purchaseWrapperList, AmazonBillingManager.this.productDataResponse);
                            purchaseResults.onNext(new PurchaseResult(purchaseWrapperList));
                        } else {
                            if (!(completableEmitter.isDisposed())) {
                                completableEmitter.onError(new Throwable(purchaseResponse.toString()));
                            }
                        }
                    }

                    @Override
                    public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse purchaseUpdatesResponse) {
                    }
                });

                // purchases the last SKU of the cached product data
                Map<String, Product> map = AmazonBillingManager.this.productDataResponse.getProductData();
                String sku = "";
                // The loop leaves sku holding whichever key the map iterates last.
                for (String key : map.keySet()) {
                    sku = key;
                }
                PurchasingService.purchase(sku);
                // Emitted synchronously right after purchase() is called. A successful purchase
                // response later emits a second PurchaseResult that carries the priced receipt.
                purchaseResults.onNext(new PurchaseResult(PurchaseResult.PurchaseStatus.PURCHASE_LAUNCHED));

                if (!(completableEmitter.isDisposed())) {
                    completableEmitter.onComplete();
                }
            }
        });
    }

    /**
     * Converts every product in the response into an IAPDetailsWrapper and logs each price and
     * SKU. The raw List return type holds IAPDetailsWrapper elements.
     */
    private static List toIapDetails(ProductDataResponse productDataResponse) throws Exception {
        List<IAPDetailsWrapper> result = new ArrayList<>();
        Map<String, Product> map = productDataResponse.getProductData();
        for (String key : map.keySet()) {
            Product product = map.get(key);
            Log.d("Subscriptions", "AmazonBillingManager: product price: " + product.getPrice() + " product SKU: " + product.getSku());
            result.add(IAPDetailsWrapper.from(product));
        }
        return result;
    }

    @Override
    public Single<List<PurchaseWrapper>> getPurchases() {
        return queryActivePurchases();
    }

    @Override
    public PublishSubject<PurchaseResult> observePurchaseResults() {
        return purchaseResults;
    }

    @Override
    public Platform getState() {
        return Platform.AMAZON;
    }

    @Override
    public Completable launchPurchase(List<SubscriptionId> subscriptionIds, SubscriptionState subscriptionState, HashMap<String, Integer> subscriptionPriorities, Activity activity) {
        // Product data must be fetched first, because startPurchase reads its SKU from the cache
        // that queryProductData fills.
        return queryProductData(subscriptionIds).flatMapCompletable(productDataResponse -> startPurchase(productDataResponse));
    }

    @Override
    public Single<List<IAPDetailsWrapper>> fetchIapDetails(List<SubscriptionId> subscriptionIds) {
        // Shares queryProductData, so fetching details also refreshes the cache that later
        // purchases read.
        return queryProductData(subscriptionIds).map(productDataResponse -> toIapDetails(productDataResponse));
    }

    @Override
    public String getAccountId() {
        return userId;
    }

    @Override
    public void acknowledgePurchase(String receiptId) {
        // Reports the receipt to Amazon as FULFILLED. Callers pass the receipt id of a purchase
        // that has been delivered.
        PurchasingService.notifyFulfillment(receiptId, FulfillmentResult.FULFILLED);
    }

    @Override
    public PublishSubject<String> observeAccountId() {
        // Returns the diagnostic stream of raw response strings.
        return logStream;
    }
}
