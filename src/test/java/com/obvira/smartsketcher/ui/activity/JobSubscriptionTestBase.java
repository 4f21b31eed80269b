package com.obvira.smartsketcher.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductType;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserData;
import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.domain.model.User;
import com.obvira.smartsketcher.ui.customview.ToggleInputView;
import com.obvira.smartsketcher.ui.fragment.PremiumContentFragment;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import org.robolectric.RuntimeEnvironment;

import app.dialog.ConsentDialog;
import app.dialog.PurchaseSubscriptionDialog;
import app.repository.UserStore;
import storage.PreferenceStore;

/**
 * Subscription tests: a signed-in account on the stand-in server, the store chosen by the installer
 * package (as the app detects it), the main screen's premium switch.
 */
public abstract class JobSubscriptionTestBase extends JobAccountTestBase {

    static final String AMAZON_SKU = "aws.sketcher.content.monthly";

    @After
    public void clearStore() {
        PurchasingService.setTestPurchase(null, null, null);
    }

    /** An activated account on the server, stored as the signed-in user the way sign-in stores it. */
    protected static User signedIn(String email) {
        String id = createAccount(email, "secret1", "Kim");
        try {
            followActivationLink(email);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        Context app = RuntimeEnvironment.getApplication();
        User user = new User(id, email, true, "en", "Ann", "Lee", true);
        new UserStore(new PreferenceStore(app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE)))
                .persistUser(user).blockingAwait();
        return user;
    }

    /** The store that installed the app (what PurchaseUtils.detectStore reads). */
    @SuppressWarnings("deprecation")
    protected static void installedBy(String installer) {
        Context app = RuntimeEnvironment.getApplication();
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), installer);
    }

    /** The main screen with the premium switch turned on. */
    protected PremiumContentFragment openPremium(MainActivity main) {
        ((ToggleInputView) main.findViewById(R.id.tiv_premium_switch)).setChecked(true);
        waitFor(() -> fragment(main, PremiumContentFragment.TAG) != null);
        return fragment(main, PremiumContentFragment.TAG);
    }

    /** The main screen, resumed with the projector connected through its own view model (as open() does). */
    protected MainActivity openMain() {
        return openConnected(MainActivity.class, new Intent());
    }

    protected <A extends ProjectorPairBaseActivity> A openConnected(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        return connect(controller, controller.get().viewModelFactory);
    }

    protected static PurchaseSubscriptionDialog offer(Fragment host) {
        Fragment[] f = new Fragment[1];
        waitFor(() -> (f[0] = host.getChildFragmentManager().findFragmentByTag(PurchaseSubscriptionDialog.TAG)) != null
                && f[0].getView() != null);
        return (PurchaseSubscriptionDialog) f[0];
    }

    /** Taps a plan's start button and answers the parents' sum in the consent dialog. */
    protected static void buyFirstPlan(PurchaseSubscriptionDialog offer) {
        waitFor(() -> offer.getView().findViewById(R.id.bt_subs3_start) != null);
        offer.getView().findViewById(R.id.bt_subs3_start).performClick();
        DialogFragment[] consent = new DialogFragment[1];
        waitFor(() -> (consent[0] = (DialogFragment) offer.getChildFragmentManager().findFragmentByTag(ConsentDialog.TAG)) != null
                && consent[0].getView() != null);
        View v = consent[0].getView();
        String[] sum = ((TextView) v.findViewById(R.id.tv_consent_operation)).getText().toString().split("[+=]");
        int answer = Integer.parseInt(sum[0].trim()) + Integer.parseInt(sum[1].trim());
        ((EditText) v.findViewById(R.id.tv_consent_operation_result)).setText(String.valueOf(answer));
        v.findViewById(R.id.btn_consent_submit).performClick();
        idle();
    }

    /** An owned subscription the Amazon stand-in reports, set by this test's own call. */
    protected static void amazonOwnsSubscription() {
        PurchasingService.setTestPurchase(new UserData("amzn-user-1"),
                new Receipt("receipt-1", "aws.sketcher.content", ProductType.SUBSCRIPTION, false),
                new Product(AMAZON_SKU, "$4.99"));
    }
}
