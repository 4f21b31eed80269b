package billing;

import android.app.Activity;

import com.obvira.subscriptions.domain.model.SubscriptionId;
import com.obvira.subscriptions.util.IAPDetailsWrapper;
import com.obvira.subscriptions.util.PurchaseWrapper;
import com.obvira.subscriptions.util.SubscriptionState;

import java.util.HashMap;
import java.util.List;

import platform.Platform;

import v9.b_2;

import w8.u_2;

public interface BillingGateway {


    void setAccountId(String s);

    String getAccountId();

    b_2<String> observeAccountId();

    b_2<PurchaseResult> observePurchaseResults();


    /**
     * priorityMap has the shape PurchaseUtils.buildPriorityMap returns: each subscription
     * identifier mapped to its priority.
     */
    w8.b_2 launchPurchase(List<SubscriptionId> subscriptions, SubscriptionState currentState, HashMap<String, Integer> priorityMap, Activity activity);

    Platform getState();

    u_2<List<PurchaseWrapper>> getPurchases();

    u_2<List<IAPDetailsWrapper>> fetchIapDetails(List<SubscriptionId> skus);

}
