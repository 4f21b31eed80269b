/*
 * STAND-IN for the Play Store's billing service, for tests and host runs only: a Robolectric shadow
 * of the served Play Billing 4.0.0 library's BillingClient.Builder, whose build() hands the app a
 * client that is the store's side (Robolectric fails to instrument the library's own client). It
 * answers the calls the app makes as the store does, later on the main looper. Connection and
 * subscriptions: OK. Sku details: those of catalogue.json beside this file, for the requested ids
 * it lists. Purchases: none. A purchase flow sells nothing: it starts (OK), then the user is heard
 * to cancel.
 */
package billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(BillingClient.Builder.class)
public class ShadowPlayStoreBilling {

    @RealObject private BillingClient.Builder builder;
    private PurchasesUpdatedListener purchasesListener;

    @Implementation
    protected BillingClient.Builder setListener(PurchasesUpdatedListener listener) {
        purchasesListener = listener;
        return builder;
    }

    @Implementation
    protected BillingClient build() {
        return new PlayStore(purchasesListener);
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    /** The store's side of the client; what the app doesn't call is not offered. */
    static class PlayStore extends BillingClient {
        private final Handler main = new Handler(Looper.getMainLooper());
        private final PurchasesUpdatedListener purchasesListener;

        PlayStore(PurchasesUpdatedListener purchasesListener) {
            this.purchasesListener = purchasesListener;
        }

        @Override
        public void startConnection(BillingClientStateListener listener) {
            main.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK)));
        }

        @Override
        public BillingResult isFeatureSupported(String feature) {
            return result(BillingResponseCode.OK);
        }

        @Override
        public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
            List<SkuDetails> found = new ArrayList<>();
            try {
                JSONArray catalogue = new JSONArray(new String(Files.readAllBytes(
                        Paths.get("stubs/host/billing/catalogue.json")), StandardCharsets.UTF_8));
                for (int i = 0; i < catalogue.length(); i++) {
                    JSONObject item = catalogue.getJSONObject(i);
                    if (params.getSkusList().contains(item.getString("productId"))) found.add(new SkuDetails(item.toString()));
                }
            } catch (Exception e) {
                throw new IllegalStateException("catalogue.json", e);
            }
            main.post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK), found));
        }

        @Override
        public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
            main.post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), new ArrayList<>()));
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            main.post(() -> purchasesListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
            return result(BillingResponseCode.OK);
        }

        @Override public int getConnectionState() { throw new UnsupportedOperationException(); }
        @Override public boolean isReady() { throw new UnsupportedOperationException(); }
        @Override public void endConnection() { throw new UnsupportedOperationException(); }
        @Override public Purchase.PurchasesResult queryPurchases(String skuType) { throw new UnsupportedOperationException(); }
        @Override public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) { throw new UnsupportedOperationException(); }
        @Override public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) { throw new UnsupportedOperationException(); }
        @Override public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) { throw new UnsupportedOperationException(); }
        @Override public void launchPriceChangeConfirmationFlow(Activity activity, PriceChangeFlowParams params, PriceChangeConfirmationListener listener) { throw new UnsupportedOperationException(); }
    }
}
