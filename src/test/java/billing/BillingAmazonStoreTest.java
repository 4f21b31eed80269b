/*
 * Checks AmazonBillingManager under Robolectric against the PurchasingService test hook, which
 * each test either fills with a user, a receipt and a product or leaves cleared. Owned purchases
 * are read through getPurchases, and purchase outcomes are recorded from observePurchaseResults.
 * The store's answers only arrive after the main looper is idled, so every step idles it before
 * asserting. Launching a purchase must end without any PURCHASE_SUCCESS result, whether or not a
 * receipt is set.
 */
package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductType;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserData;
import com.obvira.subscriptions.domain.model.SubscriptionId;
import com.obvira.subscriptions.util.PurchaseWrapper;
import com.obvira.subscriptions.util.SubscriptionState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import io.reactivex.observers.TestObserver;
import platform.Platform;

/**
 * The Amazon store path through the app's AmazonBillingManager: without a purchase set by the test
 * the store answers unpaid, and no purchase attempt ever ends in PURCHASE_SUCCESS.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingAmazonStoreTest {
    /**
     * JUnit builds a new test instance for each method, so every test gets a fresh manager bound
     * to the Robolectric application.
     */
    private final AmazonBillingManager billing = new AmazonBillingManager(RuntimeEnvironment.getApplication());

    @After
    public void clearTestPurchase() {
        // Clears the hook after each test so that a receipt set by one test cannot carry into the
        // next.
        PurchasingService.setTestPurchase(null, null, null);
    }

    @Test
    public void storeWithoutPurchaseAnswersUnpaidAndPurchaseFails() {
        // Subscribed before anything is launched, so that every result emitted during the test is
        // recorded for assertNoPurchaseSuccess.
        TestObserver<PurchaseResult> results = billing.observePurchaseResults().test();

        TestObserver<List<PurchaseWrapper>> purchases = billing.getPurchases().test();
        idle();
        purchases.assertValue(List::isEmpty);
        // With no test user set, no account id is known.
        assertNull(billing.getAccountId());

        TestObserver<Void> purchase = billing.launchPurchase(monthly(),
                new SubscriptionState(SubscriptionState.Type.SUB_READY_TO_PURCHASE), new HashMap<>(), null).test();
        idle();
        // Without a purchase set, the launch ends in an error rather than completing.
        purchase.assertError(Throwable.class);
        assertNoPurchaseSuccess(results);
    }

    @Test
    public void onlyAnActiveSubscriptionReceiptCountsAndBuyingStillFails() {
        Product product = new Product("aws.sketcher.content.monthly", "$4.99");
        // Receipt r-1 for the parent SKU, paired with the monthly product at $4.99. Its last
        // argument is false here and true further down, where the purchase list then comes back
        // empty.
        PurchasingService.setTestPurchase(new UserData("amzn-1"),
                new Receipt("r-1", "aws.sketcher.content", ProductType.SUBSCRIPTION, false), product);
        TestObserver<PurchaseResult> results = billing.observePurchaseResults().test();

        TestObserver<List<PurchaseWrapper>> purchases = billing.getPurchases().test();
        idle();
        PurchaseWrapper owned = purchases.values().get(0).get(0);
        assertEquals("aws.sketcher.content.monthly", owned.subscriptionIdentifier);
        assertEquals("r-1", owned.purchaseToken);
        assertEquals("amzn-1", owned.amazonUserId);
        assertEquals(Platform.AMAZON.getId(), owned.platform);
        // The $4.99 price text ends up as 4.99f and is compared exactly, with a delta of 0.
        assertEquals(4.99f, owned.price, 0f);
        assertEquals("amzn-1", billing.getAccountId());

        billing.launchPurchase(monthly(), new SubscriptionState(SubscriptionState.Type.SUB_READY_TO_PURCHASE),
                new HashMap<>(), null).test();
        idle();
        // Even with an owned receipt, launching a purchase reports no success.
        assertNoPurchaseSuccess(results);

        PurchasingService.setTestPurchase(new UserData("amzn-1"),
                new Receipt("r-2", "aws.sketcher.content", ProductType.SUBSCRIPTION, true), product);
        TestObserver<List<PurchaseWrapper>> afterCancel = billing.getPurchases().test();
        idle();
        // Same user and SKU, but with the receipt flag set to true: the receipt no longer counts
        // and no purchase is returned.
        afterCancel.assertValue(List::isEmpty);
    }

    /**
     * Builds the one-element id list that launchPurchase takes, naming the same monthly SKU as the
     * product above.
     */
    private static List<SubscriptionId> monthly() {
        SubscriptionId id = new SubscriptionId();
        id.subscriptionIdentifier = "aws.sketcher.content.monthly";
        return Collections.singletonList(id);
    }

    /**
     * Passes when no results were emitted at all; only a PURCHASE_SUCCESS status makes it fail.
     */
    private static void assertNoPurchaseSuccess(TestObserver<PurchaseResult> results) {
        for (PurchaseResult result : results.values()) {
            assertNotEquals(PurchaseResult.PurchaseStatus.PURCHASE_SUCCESS, result.status);
        }
    }

    private static void idle() {
        // Runs every task queued on the main looper, so the store's callbacks are delivered before
        // the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
