package billing;

import static org.junit.Assert.assertEquals;


import com.obvira.subscriptions.domain.model.SubscriptionDetails;
import com.obvira.subscriptions.domain.model.SubscriptionEnableRequest;
import com.obvira.subscriptions.util.PurchaseWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The premium check matches the server's subscription to the store purchase by token, and on
 * Amazon by the account id carried in the reported token: what the app reports must split back
 * into the same two parts.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingReportedTokenTest {

    @Test
    public void reportedAmazonTokenSplitsBackIntoAccountAndReceipt() {
        PurchaseWrapper purchase = new PurchaseWrapper();
        purchase.amazonUserId = "amzn-1";
        purchase.purchaseToken = "r-1";
        SubscriptionDetails stored = new SubscriptionDetails();
        stored.purchaseToken = SubscriptionEnableRequest.from(purchase).purchaseToken;

        assertEquals("amzn-1", stored.getAmazonUserIdFromPurchaseToken());
        assertEquals("r-1", stored.getPurchaseTokenWithoutAmazonUserId());
    }

    @Test
    public void reportedGoogleTokenStaysAsIs() {
        PurchaseWrapper purchase = new PurchaseWrapper();
        purchase.purchaseToken = "google-token";
        SubscriptionDetails stored = new SubscriptionDetails();
        stored.purchaseToken = SubscriptionEnableRequest.from(purchase).purchaseToken;

        assertEquals("google-token", stored.getPurchaseTokenWithoutAmazonUserId());
        assertEquals(null, stored.getAmazonUserIdFromPurchaseToken());
    }
}
