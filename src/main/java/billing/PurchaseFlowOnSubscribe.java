/*
 * Starts the Google purchase flow when its Completable is subscribed, and holds the arguments that
 * PurchaseFlowRunnable reads. Subscription support is checked first. If it is missing, the
 * Completable fails with sp_creation_failed_no_support; otherwise the runnable runs once the
 * billing client is connected.
 */
package billing;

import android.app.Activity;

import com.obvira.subscriptions.util.SubscriptionState;

import java.util.HashMap;
import java.util.List;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

class PurchaseFlowOnSubscribe implements CompletableOnSubscribe {

    final GoogleBillingManager googleBillingManager;
    /**
     * Raw list of SkuDetails. PurchaseFlowRunnable casts its first element.
     */
    final List skus;
    final SubscriptionState state;
    /**
     * Priority map that PurchaseUtils.comparePriority uses to pick the replacement mode.
     */
    final HashMap map;
    final Activity activity;

    PurchaseFlowOnSubscribe(GoogleBillingManager googleBillingManagerX, List skusX, SubscriptionState subscriptionStateX, HashMap priorityMap, Activity activityX) {
        googleBillingManager = googleBillingManagerX;
        skus = skusX;
        state = subscriptionStateX;
        map = priorityMap;
        activity = activityX;
    }

    @Override
    public void subscribe(CompletableEmitter emitter) throws Exception {
        PurchaseFlowRunnable runnable = new PurchaseFlowRunnable(this, emitter);

        if (!googleBillingManager.isSubscriptionSupported()) {
            if (!(emitter.isDisposed())) {
                emitter.onError(new Throwable("sp_creation_failed_no_support"));
            }
        } else {
            googleBillingManager.runWhenReady(runnable);
        }
    }

}
