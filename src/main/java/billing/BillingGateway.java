/*
 * Declares a store-independent billing contract: the account id and purchase outcomes are pushed
 * through PublishSubject streams, while launching a purchase, reading owned purchases and fetching
 * product details return RxJava Completable or Single values.
 */
package billing;

import android.app.Activity;

import com.obvira.subscriptions.domain.model.SubscriptionId;
import com.obvira.subscriptions.util.IAPDetailsWrapper;
import com.obvira.subscriptions.util.PurchaseWrapper;
import com.obvira.subscriptions.util.SubscriptionState;

import java.util.HashMap;
import java.util.List;

import platform.Platform;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;

public interface BillingGateway {


    void acknowledgePurchase(String s);

    String getAccountId();

    PublishSubject<String> observeAccountId();

    PublishSubject<PurchaseResult> observePurchaseResults();


    /**
     * priorityMap maps subscription identifiers to priorities, the same shape that
     * PurchaseUtils.buildPriorityMap returns.
     */
    Completable launchPurchase(List<SubscriptionId> subscriptions, SubscriptionState currentState, HashMap<String, Integer> priorityMap, Activity activity);

    Platform getState();

    Single<List<PurchaseWrapper>> getPurchases();

    Single<List<IAPDetailsWrapper>> fetchIapDetails(List<SubscriptionId> skus);

}
