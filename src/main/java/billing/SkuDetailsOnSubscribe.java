/*
 * Holds the manager and the requested ids for a SKU details Single. On subscription it queues a
 * SkuDetailsRunnable behind the billing connection through runWhenReady.
 */
package billing;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

class SkuDetailsOnSubscribe implements SingleOnSubscribe<List<SkuDetails>> {
    final GoogleBillingManager googleBillingManager;
    /**
     * Raw list of SubscriptionId. SkuDetailsRunnable casts each element.
     */
    final List subscriptionIds;

    SkuDetailsOnSubscribe(GoogleBillingManager googleBillingManagerX, List subscriptionIdsX) {
        googleBillingManager = googleBillingManagerX;
        subscriptionIds = subscriptionIdsX;
    }

    @Override
    public void subscribe(SingleEmitter<List<SkuDetails>> e) throws Exception {
        SkuDetailsRunnable runnable = new SkuDetailsRunnable(this, e);
        googleBillingManager.runWhenReady(runnable);
    }

}
