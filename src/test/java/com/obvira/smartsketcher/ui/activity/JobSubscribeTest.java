package com.obvira.smartsketcher.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.Product;
import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.ui.fragment.PremiumContentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.fragment.app.DialogFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.dialog.ConsentDialog;
import app.dialog.SubscriptionCancelDialog;
import app.dialog.PurchaseSubscriptionDialog;

/** Subscribing from the offer goes to the store, which sells nothing: the account stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class JobSubscribeTest extends JobSubscriptionTestBase {

    @Test
    public void subscribingFromTheOfferEndsUnpaid() throws Exception {
        installedBy("com.amazon.venezia");
        // Gives only a product, with null user data and receipt: the store shows a price but
        // reports nothing owned.
        PurchasingService.setTestPurchase(null, null, new Product(AMAZON_SKU, "$4.99"));
        String userId = signedIn("bo@example.org").getUserId();

        MainActivity main = openMain();
        PremiumContentFragment premium = openPremium(main);
        PurchaseSubscriptionDialog offer = offer(premium);
        // Taps the first plan's start button and answers the sum in the consent dialog.
        buyFirstPlan(offer);
        // The consent dialog disappearing marks the answer as accepted.
        waitFor(() -> offer.getChildFragmentManager().findFragmentByTag(ConsentDialog.TAG) == null);
        for (int i = 0; i < 20; i++) waitFor(() -> true); // let the store answer

        assertEquals(838, innerCodeOf(api.getActiveSubscriptions(userId, 2))); // nothing reported, trial still open
        // An unpaid account keeps the premium list hidden.
        assertEquals(View.GONE, premium.getView().findViewById(R.id.rv_premium_content).getVisibility());
        // The camera button stays hidden on the main screen as well.
        assertEquals(View.GONE, main.findViewById(R.id.ib_main_camera).getVisibility());
    }

    @Test
    public void cancellingFromSettingsOpensTheStoresSubscriptionPage() {
        installedBy("com.amazon.venezia");
        // A receipt for an owned subscription makes the store report an active plan, which the
        // manage-subscriptions row needs.
        amazonOwnsSubscription();
        signedIn("ed@example.org");

        // openConnected builds the screen and connects the projector through the screen's own view
        // model factory.
        SettingsActivity settings = openConnected(SettingsActivity.class, SettingsActivity.createIntent(RuntimeEnvironment.getApplication()));
        waitFor(() -> settings.findViewById(R.id.ll_manage_subs_container).getVisibility() == View.VISIBLE); // shown for an active plan only
        settings.findViewById(R.id.ll_manage_subs_container).performClick(); // the plans, closed again
        waitFor(() -> fragment(settings, PurchaseSubscriptionDialog.TAG) != null && fragment(settings, PurchaseSubscriptionDialog.TAG).getView() != null);
        ((PurchaseSubscriptionDialog) fragment(settings, PurchaseSubscriptionDialog.TAG)).getView().findViewById(R.id.iv_subs3_close).performClick();
        waitFor(() -> fragment(settings, PurchaseSubscriptionDialog.TAG) == null);
        settings.findViewById(R.id.ll_subs_container).performClick();
        // A one-element array lets the lambda keep the dialog it finds, since a lambda cannot
        // assign a local variable.
        DialogFragment[] cancel = new DialogFragment[1];
        waitFor(() -> (cancel[0] = fragment(settings, SubscriptionCancelDialog.TAG)) != null && cancel[0].getView() != null);
        // The negative button of the cancel dialog is the one that leaves for the store.
        cancel[0].getView().findViewById(R.id.btn_subs_cancel_negative).performClick();

        // Amazon's subscription library page is the expected destination.
        assertEquals("amzn://apps/library/subscriptions", nextStarted(settings).getDataString());
    }

    @Test
    public void theSubscriptionsAppLinkOffersTheStoresPlans() {
        installedBy("com.amazon.venezia");
        PurchasingService.setTestPurchase(null, null, new Product(AMAZON_SKU, "$4.99"));
        signedIn("fay@example.org");

        // Opening Welcome with this link is expected to bring up the subscription offer.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/subscriptions"));
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, link).setup().get();
        waitFor(() -> fragment(welcome, PurchaseSubscriptionDialog.TAG) != null);
    }
}
