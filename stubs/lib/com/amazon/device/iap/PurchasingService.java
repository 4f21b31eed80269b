// Stand-in for Amazon In-App Purchasing (com.amazon.device.iap.PurchasingService, not served by any
// registry). There is no Amazon store here, so it answers unpaid: purchase updates come back
// successful with no receipts and no user, product data as not supported, every purchase fails.
// Only a test's own call to setTestPurchase makes the store report an owned subscription; nothing
// the app does can. Answers arrive on the main thread, as the real service delivers them.
package com.amazon.device.iap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PurchasingService {
    private static final String TAG = "PurchasingService";

    private static PurchasingListener listener;
    private static UserData testUser;
    private static Receipt testReceipt;
    private static Product testProduct;

    private PurchasingService() {}

    public static void registerListener(Context context, PurchasingListener purchasingListener) {
        listener = purchasingListener;
    }

    public static void getPurchaseUpdates(boolean reset) {
        final UserData user = testUser != null ? testUser : new UserData(null);
        final List<Receipt> receipts = testReceipt != null
                ? Collections.singletonList(testReceipt) : new ArrayList<Receipt>();
        final PurchasingListener target = listener;
        post(() -> target.onPurchaseUpdatesResponse(new PurchaseUpdatesResponse(
                PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL, user, receipts, false)));
    }

    public static void getProductData(Set<String> skus) {
        final Map<String, Product> found = new HashMap<>();
        if (testProduct != null && skus.contains(testProduct.getSku())) {
            found.put(testProduct.getSku(), testProduct);
        }
        final ProductDataResponse.RequestStatus status = found.isEmpty()
                ? ProductDataResponse.RequestStatus.NOT_SUPPORTED : ProductDataResponse.RequestStatus.SUCCESSFUL;
        final PurchasingListener target = listener;
        post(() -> target.onProductDataResponse(new ProductDataResponse(status, found)));
    }

    public static void purchase(String sku) {
        Log.i(TAG, "purchase(" + sku + "): no Amazon store here, the purchase fails");
        final PurchasingListener target = listener;
        post(() -> target.onPurchaseResponse(new PurchaseResponse(
                PurchaseResponse.RequestStatus.FAILED, null, testUser != null ? testUser : new UserData(null))));
    }

    public static void notifyFulfillment(String receiptId, FulfillmentResult fulfillmentResult) {
        Log.i(TAG, "notifyFulfillment(" + receiptId + ", " + fulfillmentResult + ")");
    }

    /**
     * Test hook, the only way the store reports an owned subscription: the user, the receipt the
     * purchase updates return and the product that product data returns for its SKU. Nulls clear it.
     */
    public static void setTestPurchase(UserData user, Receipt receipt, Product product) {
        testUser = user;
        testReceipt = receipt;
        testProduct = product;
    }

    private static void post(Runnable answer) {
        if (listener == null) {
            Log.w(TAG, "no PurchasingListener registered");
            return;
        }
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
