/*
 * Frameless subscription offer showing translated texts and a price line built from the IAP
 * details in its arguments. Buy opens a child ConsentDialog; only a true answer logs the purchase
 * start and calls startPurchase, and the purchasing flag blocks repeat presses until the consent
 * stream ends. Language changes rebuild the strings, and error or launched-purchase states close
 * the dialog.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.AnalyticsLogger;
import app.databinding.SubscribeBinding;

import billing.PurchaseUtils;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.domain.model.Language;
import com.obvira.smartsketcher.viewmodel.LanguageViewModel;
import com.obvira.smartsketcher.viewmodel.SubscriptionViewModel;
import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;
import com.obvira.subscriptions.util.IAPDetailsWrapper;
import com.obvira.subscriptions.util.SubscriptionState;

import platform.Platform;

import org.junit.Assert;
import org.parceler.Parcels;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class SubscriptionDialogFragment extends BaseDialogFragment {
    public static final String TAG = "e2";

    private SubscribeBinding binding;
    private SubscriptionViewModel purchaseViewModel;

    ViewModelProviderFactory viewModelFactory;
    private LanguageViewModel subscriptionViewModel;
    public AnalyticsLogger analytics;

    /**
     * Unwrapped from the KEY_IAP_DETAILS argument in onCreate; both the Bundle and the result are
     * asserted non-null there, so a missing argument fails at once with an AssertionError.
     */
    private IAPDetailsWrapper iapDetails;

    /**
     * True from a buy press until the consent subscription terminates; doFinally in
     * startPurchaseFlow resets it.
     */
    private boolean purchasing;

    private String rtlPrefix = "";

    /**
     * The subscription is held in disposables and disposed in onDestroy; each Language is handled
     * on the main thread because the handler updates views.
     */
    private void observeLocale() {
        disposables.add(
                subscriptionViewModel.getSelectedLanguage()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(l -> updateRtlPrefix(l)));
    }

    private void updateRtlPrefix(Language l) throws Exception {
        // right-to-left mark for RTL languages
        rtlPrefix = l.getRightToLeft() ? "\u200F" : "";
        // Rebuilding the strings here retranslates every text after a language switch, including
        // the price line.
        initStrings();
    }

    private void showPriceDescription(IAPDetailsWrapper iapDetails) {
        // If anything throws before the texts are set, for example while parsing the period, the
        // views keep the texts they already had.
        try {
            String text1;
            String text2;
            // parsePeriod splits the ISO period into a count and a unit key; if it returns (3,
            // key) the suffix is "/3 " plus the translated key, while a count of 1 gives just "/"
            // plus the key.
            Pair<Integer, String> period = PurchaseUtils.parsePeriod(iapDetails.isoPeriod);
            String periodPart = period.first > 1 ? "/" + period.first + " " : "/";
            String textPeriod = periodPart + translations.getString2(period.second);

            text1 = translations.getString2("spn_description2");
            text2 = translations.getString2("sp_description3");

            // Replaces the plain spn_description2 text that initStrings set just before with the
            // same text followed by the original price.
            binding.tvSubscribeTry.setText(text1 +" "+iapDetails.originalPrice);
            binding.tvSubscribeDesc1.setText(text2 + " " +iapDetails.originalPrice+
                    textPeriod +". "+
                    translations.getString2("sp_description4"));

        } catch (Exception e) {
            return;
        }
    }

    private void onSubscriptionStateChanged(SubscriptionState s) throws Exception {
        // Only SUB_ERROR and SUB_PURCHASE_LAUNCHED are handled, both by closing the dialog; other
        // state types are ignored.
        switch (s.type) {
            case SUB_ERROR:
                onCloseClicked(null);
                break;
            case SUB_PURCHASE_LAUNCHED:
                onCloseClicked(null);
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void startPurchaseFlow() {
        // If a consent dialog already exists under this tag, dismissAllowingStateLoss() is called on it before a new one
        // is added under the same tag.
        androidx.fragment.app.DialogFragment dialog = (ConsentDialog) getChildFragmentManager().findFragmentByTag(ConsentDialog.TAG);
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }

        ConsentDialog consentDialog = ConsentDialog.newInstance();
        consentDialog.show(getChildFragmentManager(), ConsentDialog.TAG);

        // filter passes only true answers on to launchPurchase; doFinally resets purchasing once
        // the stream completes, errors or is disposed, so after a refusal the buy button works
        // again only when the stream terminates.
        consentDialog.resultSubject
                .filter(consent -> unbox(consent))
                .doFinally(this::resetPurchasing)
                .subscribe(this::launchPurchase);
    }

    private static boolean unbox(Boolean b) throws Exception {
        return b;
    }

    private void resetPurchasing() throws Exception {
        purchasing = false;
    }

    private void launchPurchase(Boolean c) throws Exception {
        analytics.logEvent(AnalyticsLogger.AnalyticsEvent.f_sub_purchase_started, AnalyticsLogger.ScreenName.PurchaseScreen);
        purchaseViewModel.startPurchase(getActivity(), null, null);
    }

    private void observeSubscriptionStatus() {
        disposables.add(
                purchaseViewModel.stateSubject
                        .subscribe(this::onSubscriptionStateChanged));
    }

    public void onCloseClicked(final View v) {
        dismissAllowingStateLoss();
    }

    /**
     * The purchasing guard turns a double tap into a single consent dialog; only resetPurchasing
     * clears it.
     */
    public void onBuyClicked(final View v) {
        if (purchasing) {
            return;
        }
        purchasing = true;
        analytics.logEvent(AnalyticsLogger.AnalyticsEvent.f_sub_buy_btn, AnalyticsLogger.ScreenName.PurchaseScreen);
        startPurchaseFlow();
    }

    @Override
    protected void initStrings() {
        super.initStrings();

        binding.tvSubscribeSuper.setText(translations.getString2("spn_title2"));
        binding.tvSubscribePlay.setText(translations.getString2("spn_description1"));

        binding.sbSubscribeButton.setText(translations.getString2("spn_buy_now"));
        binding.tvSubscribeTry.setText(translations.getString2("spn_description2"));

        // Chooses the legal text by the view model's platform: Amazon wording for Platform.AMAZON,
        // Google wording for every other value.
        if (purchaseViewModel.getPlatformType() == Platform.AMAZON) {
            binding.tvSubscribeDesc2.setText(translations.getString2("sp_legal_amazon"));
        } else {
            binding.tvSubscribeDesc2.setText(translations.getString2("sp_legal_google"));
        }

        showPriceDescription(iapDetails);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(2, android.R.style.Theme_Holo);

        final Bundle args = getArguments();

        Assert.assertNotNull(args);
        iapDetails = Parcels.unwrap(args.getParcelable("KEY_IAP_DETAILS"));
        Assert.assertNotNull(iapDetails);

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Runs before super.onCreateView and puts the dialog's decor view into right-to-left
        // layout.
        requireDialog().getWindow()
                .getDecorView()
                .setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        super.onCreateView(inflater, container, savedInstanceState);

        requireDialog().setCanceledOnTouchOutside(false);
        setCancelable(false);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_purchase_subscription, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Uses dispose() rather than clear() because the fragment is finished; any later add()
        // would dispose its subscription immediately.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (binding != null) {
            binding.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        observeSubscriptionStatus();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fetched from the activity scope once the view exists; initStrings reads
        // purchaseViewModel, so this lookup must have happened before it runs.
        purchaseViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(SubscriptionViewModel.class);
        subscriptionViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(LanguageViewModel.class);

        analytics.logEvent(AnalyticsLogger.AnalyticsEvent.f_sub_buy_view, AnalyticsLogger.ScreenName.PurchaseScreen);

        observeLocale();

        binding.ivSubscribeClose.setOnClickListener(this::onCloseClicked);
        binding.sbSubscribeButton.setOnClickListener(this::onBuyClicked);
    }
}
