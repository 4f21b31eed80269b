/*
 * Tests when premium content unlocks, using JobSubscriptionTestBase helpers to set the installing
 * store, sign in, open the main screen, open the premium screen and get its purchase offer. One
 * test makes a purchase attempt that the store ends without payment. It checks that loading stops,
 * no progress dialog remains, the server reports nothing and the premium list stays empty. The
 * other has a purchase already owned in the store and waits for it to be reported to the server,
 * then opens the first premium package and plays its steps on the projector. Conditions are polled
 * with waitFor, and the projector's commandLog shows what was sent to it.
 */
package com.obvira.smartsketcher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartsketcher.AppLaunch;
import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.ui.fragment.PremiumContentFragment;
import com.obvira.smartsketcher.ui.fragment.UiHelperFragment;
import com.obvira.smartsketcher.viewmodel.SubscriptionViewModel;
import com.obvira.subscriptions.domain.model.SubscriptionDetails;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;

import app.core.ImageFiles;
import app.dialog.ProgressDialog;
import app.dialog.PurchaseSubscriptionDialog;
import app.dialog.YesNoDialog;

/** The premium decision: locked while unpaid; only a store purchase the server accepts opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // step images go out as RGB 565
public class JobPremiumRulesTest extends JobSubscriptionTestBase {

    @Test
    public void theGoogleStoreOffersItsPricesAndAPurchaseAttemptEndsUnpaid() throws Exception {
        installedBy("com.android.vending");
        String userId = signedIn("cy@example.org").getUserId();

        MainActivity main = openMain();
        PremiumContentFragment premium = openPremium(main);
        PurchaseSubscriptionDialog offer = offer(premium);
        List<String> shown = AppLaunch.visibleTexts(offer.getView(), new ArrayList<>());
        // visibleTexts lists each visible text as its view class and quoted text, so each check
        // matches a whole entry; the list is passed as the message so a failure prints everything
        // shown.
        assertTrue(shown.toString(), shown.contains("AppCompatTextView \"$4.99\"") && shown.contains("AppCompatTextView \"$39.99\""));
        assertTrue(shown.toString(), shown.contains("AppCompatTextView \"Monthly basic\"")); // the store's ids are the app's own

        offer.getView().findViewById(R.id.v_subs3_bg).performClick(); // the first plan's card: its legal texts
        // A one-element array lets the lambda keep the dialog it found, because locals captured by
        // a lambda must be effectively final.
        DialogFragment[] legal = new DialogFragment[1];
        // Waits for both the dialog and its view, since the legal texts are read from the view.
        waitFor(() -> (legal[0] = (DialogFragment) offer.getChildFragmentManager().findFragmentByTag(YesNoDialog.TAG)) != null
                && legal[0].getView() != null);
        String legalTexts = AppLaunch.visibleTexts(legal[0].getView(), new ArrayList<>()).toString();
        assertTrue(legalTexts, legalTexts.contains("Billed monthly through Google Play"));
        legal[0].dismiss();

        buyFirstPlan(offer); // the store starts the flow, then hears the user cancel
        SubscriptionViewModel billing = new ViewModelProvider(main, main.viewModelFactory).get(SubscriptionViewModel.class);
        // Waits for loading to become false, then makes twenty more waitFor passes so work queued
        // after it has run before the final checks.
        waitFor(() -> !billing.loading.getValue());
        for (int i = 0; i < 20; i++) waitFor(() -> true);

        assertFalse(billing.loading.getValue());
        Fragment helper = fragment(main, UiHelperFragment.TAG);
        // No progress dialog may remain under the helper fragment once the attempt has ended.
        assertNull(helper.getChildFragmentManager().findFragmentByTag(ProgressDialog.TAG));
        assertEquals(838, innerCodeOf(api.getActiveSubscriptions(userId, 1))); // nothing reported
        RecyclerView list = premium.getView().findViewById(R.id.rv_premium_content);
        assertEquals(0, list.getAdapter().getItemCount()); // no premium content was handed out
        // The main camera button stays hidden while nothing is paid.
        assertEquals(View.GONE, main.findViewById(R.id.ib_main_camera).getVisibility());
    }

    @Test
    public void anAmazonPurchaseSetByTheTestIsReportedAndOpensThePremiumContent() throws Exception {
        installedBy("com.amazon.venezia");
        amazonOwnsSubscription();
        String userId = signedIn("di@example.org").getUserId();

        MainActivity main = openMain(); // the status check finds the store's purchase and reports it
        // Polls the server until it lists a subscription; a RuntimeException from the query counts
        // as not yet.
        waitFor(() -> {
            try {
                return !api.getActiveSubscriptions(userId, 2).blockingFirst().data.isEmpty();
            } catch (RuntimeException notYet) {
                return false;
            }
        });
        List<SubscriptionDetails> onServer = api.getActiveSubscriptions(userId, 2).blockingFirst().data;
        assertEquals(AMAZON_SKU, onServer.get(0).subscriptionIdentifier);
        // The stored purchase token must carry the store user id set up by amazonOwnsSubscription.
        assertEquals("amzn-user-1", onServer.get(0).getAmazonUserIdFromPurchaseToken());

        PremiumContentFragment premium = openPremium(main);
        RecyclerView list = premium.getView().findViewById(R.id.rv_premium_content);
        // Unlocking must show both the premium list and the main camera button, so the wait needs
        // both.
        waitFor(() -> list.getVisibility() == View.VISIBLE && main.findViewById(R.id.ib_main_camera).getVisibility() == View.VISIBLE);

        // The first package downloads, its overview opens with its exercise found, and its steps play offline.
        ShadowStatFs.registerStats(ImageFiles.getExternalDir(main), 1 << 20, 1 << 19, 1 << 19); // free space
        // Waits until the adapter has bound the first row before clicking it.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = nextStarted(main);
        assertStarted(ExerciseOverviewActivity.class, started);
        ExerciseOverviewActivity overview = Robolectric.buildActivity(ExerciseOverviewActivity.class, started).setup().get();
        // Staying open shows that the downloaded exercise was found.
        assertFalse(overview.isFinishing());
        overview.findViewById(R.id.btn_start).performClick();
        Intent toSteps = nextStarted(overview);
        assertStarted(ExerciseStepsActivity.class, toSteps);
        // Only commands sent after this index count, so what the steps screen sends is told apart
        // from earlier traffic.
        int opened = projector.commandLog.size();
        ExerciseStepsActivity steps = Robolectric.buildActivity(ExerciseStepsActivity.class, toSteps).setup().get();
        waitFor(() -> projector.commandLog.subList(opened, projector.commandLog.size()).contains("8") && steps.findViewById(R.id.ib_exercise_next).isEnabled()); // the projector told its card
        // A second index taken just before the click isolates what the next button sends.
        int sends = projector.commandLog.size();
        steps.findViewById(R.id.ib_exercise_next).performClick();
        waitFor(() -> projector.commandLog.subList(sends, projector.commandLog.size()).contains("23"));
        // Drains every activity start the steps screen queued and fails if any of them targets
        // MainActivity.
        for (Intent next; (next = shadowOf(steps).getNextStartedActivity()) != null; ) { // a card in the projector doesn't send the package's steps to Main
            assertFalse(next.toString(), next.getComponent() != null && MainActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }
}
