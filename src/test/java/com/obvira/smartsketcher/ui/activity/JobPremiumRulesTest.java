package com.obvira.smartsketcher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.ui.fragment.PremiumContentFragment;
import com.obvira.smartsketcher.viewmodel.SubscriptionViewModel;
import com.obvira.subscriptions.domain.model.SubscriptionDetails;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dialog.PurchaseSubscriptionDialog;

/** The premium decision: locked while unpaid; only a store purchase the server accepts opens it. */
@RunWith(RobolectricTestRunner.class)
public class JobPremiumRulesTest extends JobSubscriptionTestBase {

    @Test
    public void withoutTheGoogleStoreThePremiumContentStaysLockedAndNothingIsOffered() {
        installedBy("com.android.vending");
        signedIn("cy@example.org");

        MainActivity main = openMain();
        PremiumContentFragment premium = openPremium(main);
        for (int i = 0; i < 20; i++) waitFor(() -> true);

        assertNull(premium.getChildFragmentManager().findFragmentByTag(PurchaseSubscriptionDialog.TAG));
        RecyclerView list = premium.getView().findViewById(R.id.rv_premium_content);
        assertEquals(0, list.getAdapter().getItemCount()); // no premium content was handed out
        assertEquals(View.GONE, main.findViewById(R.id.ib_main_camera).getVisibility());
        SubscriptionViewModel billing = new ViewModelProvider(main, main.viewModelFactory).get(SubscriptionViewModel.class);
        assertTrue(billing.loading.getValue()); // the store never answers: still waiting
    }

    @Test
    public void anAmazonPurchaseSetByTheTestIsReportedAndOpensThePremiumContent() throws Exception {
        installedBy("com.amazon.venezia");
        amazonOwnsSubscription();
        String userId = signedIn("di@example.org").getUserId();

        MainActivity main = openMain(); // the status check finds the store's purchase and reports it
        waitFor(() -> {
            try {
                return !api.getActiveSubscriptions(userId, 2).blockingFirst().data.isEmpty();
            } catch (RuntimeException notYet) {
                return false;
            }
        });
        List<SubscriptionDetails> onServer = api.getActiveSubscriptions(userId, 2).blockingFirst().data;
        assertEquals(AMAZON_SKU, onServer.get(0).subscriptionIdentifier);
        assertEquals("amzn-user-1", onServer.get(0).getAmazonUserIdFromPurchaseToken());

        PremiumContentFragment premium = openPremium(main);
        View list = premium.getView().findViewById(R.id.rv_premium_content);
        waitFor(() -> list.getVisibility() == View.VISIBLE && main.findViewById(R.id.ib_main_camera).getVisibility() == View.VISIBLE);
    }
}
