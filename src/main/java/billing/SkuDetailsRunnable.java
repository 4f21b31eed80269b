/*
 * Turns the requested SubscriptionIds into a subscription-type SKU details query and sends it once
 * the billing client is connected. The response goes to a GoogleSkuDetailsListener, which reads
 * this runnable's emitter and its manager reference. A null client fails the Single instead.
 */
package billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetailsParams;
import com.obvira.subscriptions.domain.model.SubscriptionId;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.SingleEmitter;

class SkuDetailsRunnable implements Runnable {
    final SkuDetailsOnSubscribe onSubscribe;
    final SingleEmitter emitter;

    SkuDetailsRunnable(SkuDetailsOnSubscribe onSubscribeX, SingleEmitter emitterX) {
        onSubscribe = onSubscribeX;
        emitter = emitterX;
    }

    @Override
    public void run() {
        List<String> skuIds = new ArrayList<>();
        // Keeps input order and duplicates. Each element must be a SubscriptionId, or the cast
        // throws ClassCastException.
        for (Object item : onSubscribe.subscriptionIds) {
            SubscriptionId subscriptionId = (SubscriptionId) item;
            skuIds.add(subscriptionId.subscriptionIdentifier);
        }

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder()
                .setSkusList(skuIds)
                .setType(BillingClient.SkuType.SUBS);

        // Checked after the params are built, so a null client still fails the Single rather than
        // throwing.
        if (onSubscribe.googleBillingManager.billingClient == null) {
            if (!(emitter.isDisposed())) {
                emitter.onError(new Throwable("getSKUDetails: billingClient is null"));
            }
            return;
        }

        onSubscribe.googleBillingManager.billingClient.querySkuDetailsAsync(params.build(), new GoogleSkuDetailsListener(this));
    }
}
