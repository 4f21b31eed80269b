package com.obvira.smartsketcher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.Product;
import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.ui.fragment.PremiumContentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dialog.PurchaseSubscriptionDialog;

/** The premium switch shows the unpaid state and offers the plans the server lists; the content stays locked. */
@RunWith(RobolectricTestRunner.class)
public class JobPremiumContentTest extends JobSubscriptionTestBase {

    @Test
    public void premiumSwitchOffersTheServersPlansAndKeepsTheContentLocked() {
        installedBy("com.amazon.venezia");
        PurchasingService.setTestPurchase(null, null, new Product(AMAZON_SKU, "$4.99")); // store catalogue only, nothing owned
        signedIn("ada@example.org");

        MainActivity main = openMain();
        PremiumContentFragment premium = openPremium(main);
        PurchaseSubscriptionDialog offer = offer(premium);

        RecyclerView plans = offer.getView().findViewById(R.id.rv_subs3);
        assertEquals(1, plans.getAdapter().getItemCount());
        assertEquals(View.GONE, premium.getView().findViewById(R.id.rv_premium_content).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ib_main_camera).getVisibility());

        offer.dismiss(); // with the offer out of the way, "Subscribe now" brings it back
        waitFor(() -> premium.getChildFragmentManager().findFragmentByTag(PurchaseSubscriptionDialog.TAG) == null);
        premium.getView().findViewById(R.id.sb_premium_subscribe_button).performClick();
        assertNotSame(offer, offer(premium));
    }
}
