/*
 * Shows a subscription offer, which back and outside touches cannot close, built from a list of
 * purchasable items and an optional earlier subscription state passed in arguments.
 * SubscriptionAdapter lays the items out in one grid row: its select clicks start a purchase and
 * its start clicks open a bullet-list legal dialog. A purchase first shows a ConsentDialog, and
 * only a true answer calls SubscriptionViewModel.startPurchase; a flag blocks further purchase
 * clicks until that consent stream ends. The dialog dismisses itself when the shared state subject
 * reports an active or failed subscription, or when a back control is pressed.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import app.analytics.AnalyticsLogger;
import app.databinding.RecyclerScreenBinding;

import adapter.SubscriptionAdapter;

import decoration.SpacingItemDecoration;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.domain.model.Language;
import com.obvira.smartsketcher.viewmodel.LanguageViewModel;
import com.obvira.smartsketcher.viewmodel.SoundEffectViewModel;
import com.obvira.smartsketcher.viewmodel.SubscriptionViewModel;
import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;
import com.obvira.subscriptions.util.IAPDetailsWrapper;
import com.obvira.subscriptions.util.PurchaseWrapper;
import com.obvira.subscriptions.util.SubscriptionState;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.parceler.Parcels;

public class PurchaseSubscriptionDialog extends BaseDialogFragment {
  public static final String TAG = "n2";

  //passed in args
  private static final String KEY_SUB_CLOSE_BTN = "KEY_SUB_CLOSE_BTN";
  private static final String KEY_IAP_DETAILS = "KEY_IAP_DETAILS";
  private static final String KEY_SUB_STATE = "KEY_SUB_STATE";

  private SubscriptionViewModel subscriptionViewModel;
  SoundEffectViewModel analyticsViewModel;
  private LanguageViewModel iapViewModel;
  private SubscriptionState subscriptionState;
  private List<IAPDetailsWrapper> iapDetails;
  private SubscriptionAdapter adapter;
  /**
   * Set in onPurchaseClick and cleared only by resetPurchaseLock, so at most one consent flow is
   * started at a time.
   */
  private boolean purchaseInProgress;

  private String rtlMark = "";
  private boolean showCloseButton = false;

  ViewModelProviderFactory sharedViewModel;

  public AnalyticsLogger analytics;

  private RecyclerScreenBinding binding;

  public static PurchaseSubscriptionDialog newInstance(List<IAPDetailsWrapper> iapDetails,
      SubscriptionState state) {
    return newInstanceWithCloseButton(iapDetails, state, false);
  }

  public static PurchaseSubscriptionDialog newInstanceWithCloseButton(
      List<IAPDetailsWrapper> iapDetails,
      SubscriptionState state, boolean showCloseButton) {
    Bundle args = new Bundle();
    args.putBoolean(KEY_SUB_CLOSE_BTN, showCloseButton);
    // The item list is always stored, while the state key is left out for a null state; onCreate
    // reads both back and requires the list.
    args.putParcelable(KEY_IAP_DETAILS, Parcels.wrap(iapDetails));
    if (state != null) {
      args.putParcelable(KEY_SUB_STATE, Parcels.wrap(state));
    }
    PurchaseSubscriptionDialog fragment = new PurchaseSubscriptionDialog();
    fragment.setArguments(args);
    return fragment;
  }

  private void observeSubscriptionStatus() {
    // There is no observeOn here, so handleSubscriptionState runs on whatever thread emits into
    // stateSubject.
    disposables.add(subscriptionViewModel.stateSubject.subscribe(this::handleSubscriptionState));
  }

  private void observeLayoutDirection() {
    disposables.add(
        iapViewModel.getSelectedLanguage()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::applyLayoutDirection)
    );
  }

  private void observePurchaseSelected() {
    disposables.add(
        adapter.selectClicks
            .subscribe(this::onItemPurchase)
    );
  }

  private void setupRecyclerView() {
    // One span per item puts every offer in a single row; the list must hold at least one item,
    // since GridLayoutManager rejects a span count below 1.
    GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), iapDetails.size());
    binding.stepsList.setLayoutManager(layoutManager);
    int space = getResources().getDimensionPixelSize(R.dimen.sub_item_spacing);
    binding.stepsList.addItemDecoration(new SpacingItemDecoration(space));
    PurchaseWrapper wrapper = subscriptionState != null ? subscriptionState.purchaseWrapper : null;
    adapter = new SubscriptionAdapter(iapDetails, wrapper, translations);
    binding.stepsList.setAdapter(adapter);
    // Exactly one of the two back controls is visible: the image when showCloseButton is true, the
    // text action button otherwise; both lead to onBackClick.
    binding.actionButton.setVisibility(showCloseButton ? View.GONE : View.VISIBLE);
    binding.imageView.setVisibility(showCloseButton ? View.VISIBLE : View.GONE);
    binding.actionButton.setOnClickListener(this::onBackClick);
    binding.imageView.setOnClickListener(this::onBackClick);
  }

  private void applyLayoutDirection(Language language) throws Exception {
    // Only the item list changes direction, and labels are refilled through initStrings
    // afterwards.
    if (language.getRightToLeft()) {
      rtlMark = "\u200F";
      binding.stepsList.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    } else {
      rtlMark = "";
      binding.stepsList.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    }
    initStrings();
  }

  private void onItemPurchase(IAPDetailsWrapper wrapper) throws Exception {
    onPurchaseClick(binding.stepsList, wrapper);
  }

  private void observeLegalRequests() {
    disposables.add(
        adapter.startClicks
            .subscribe(this::showLegalDialog)
    );
  }

  private void showLegalDialog(IAPDetailsWrapper wrapper) throws Exception {
    analyticsViewModel.play(getContext(), SoundEffectViewModel.SoundEffect.CLICK);
    List<String> words = new ArrayList<>();
    // Each known SKU maps to three translation keys shown as bullets; any other SKU yields an
    // empty list, and the bullet dialog is still shown.
    switch (wrapper.sku) {
      case "com.sketcher.content.monthly":
        words.add("nsp_legal_google_month");
        words.add("nsp_legal_free_trial");
        words.add("nsp_legal_you_get20");
        break;
      case "com.sketcher.content.xbasic":
        words.add("nsp_legal_google_month");
        words.add("nsp_legal_free_trial");
        words.add("nsp_legal_you_get5");
        break;
      case "com.sketcher.content.xpremium":
        words.add("nsp_legal_google_year");
        words.add("nsp_legal_free_trial");
        words.add("nsp_legal_you_get20");
        break;
      default:
        break;
    }
    YesNoDialog dlg = YesNoDialog.newBulletInstance(words, "ok", null);
    dlg.wideMode = true;
    dlg.show(getChildFragmentManager(), YesNoDialog.TAG);
  }

  private void handleSubscriptionState(SubscriptionState state) throws Exception {
    // Both SUB_ACTIVE and SUB_ERROR close the dialog; an error also pushes a new
    // SubscriptionState(true) into the same subject after dismissing, as onBackClick does.
    switch (state.type) {
      case SUB_ACTIVE:
        dismiss();
        break;
      case SUB_ERROR:
        dismiss();
        subscriptionViewModel.stateSubject.onNext(new SubscriptionState(true));
        break;
      default:
        break;
    }
  }

  public void onBackClick(View v) {
    analyticsViewModel.play(getContext(), SoundEffectViewModel.SoundEffect.BACK);
    dismiss();
    // The state is pushed into the shared subject after dismiss, and this dialog's own
    // subscription still receives it until its disposables are cleared.
    subscriptionViewModel.stateSubject.onNext(new SubscriptionState(true));
  }

  public void onPurchaseClick(View v, IAPDetailsWrapper wrapper) {
    analyticsViewModel.play(getContext(), SoundEffectViewModel.SoundEffect.CLICK);
    // The click sound plays even when the click is then ignored because a purchase is already
    // running or no item was given.
    if (purchaseInProgress) {
      return;
    }
    if (wrapper == null) {
      return;
    }
    // The lock is taken before logging and showing consent, and is released only when the consent
    // result stream terminates or its subscription is disposed.
    purchaseInProgress = true;
    analytics.logSubscriptionClick(AnalyticsLogger.AnalyticsEvent.f_nsub_buy_btn,
        wrapper.sku, AnalyticsLogger.ScreenName.PurchaseScreen3);
    startPurchaseDialog(wrapper);
  }

  @Override protected void initStrings() {
    super.initStrings();
    binding.titleText.setText(translations.getString2("sp22_title"));
    binding.actionButton.setText(translations.getString2("sp22_limited_version"));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo);
    Bundle args = getArguments();
    // Assert.assertNotNull throws AssertionError when the arguments or the item list are missing,
    // so instances must come from the factory methods above.
    Assert.assertNotNull(args);
    showCloseButton = args.getBoolean(KEY_SUB_CLOSE_BTN);
    Parcelable statePkg = args.getParcelable(KEY_SUB_STATE);
    subscriptionState = Parcels.unwrap(statePkg);
    statePkg = args.getParcelable(KEY_IAP_DETAILS);
    iapDetails = Parcels.unwrap(statePkg);
    Assert.assertNotNull(iapDetails);
    analytics.logSubscriptionActive(false, "");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The window decor is pinned left-to-right before window setup; right-to-left languages later
    // change only the list's direction.
    requireDialog().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    super.onCreateView(inflater, container, savedInstanceState);
    requireDialog().setCanceledOnTouchOutside(false);
    setCancelable(false);
    binding = DataBindingUtil.inflate(getLayoutInflater(),
        R.layout.dialog_purchase_subscription3, container, false);
    return binding.getRoot();
  }

  @Override
  public void onDestroy() {
    // The base class already clears disposables on pause; this clears them again for anything
    // added after the last pause.
    disposables.clear();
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

  @Override public void onResume() {
    super.onResume();
    // These subscriptions are recreated on each resume because the base onPause clears
    // disposables. They rely on the adapter and view models from onViewCreated, which runs before
    // onResume.
    observeSubscriptionStatus();
    observePurchaseSelected();
    observeLegalRequests();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // All three view models are owned by the activity, so they outlive this dialog and are shared
    // with other users of the activity's store.
    subscriptionViewModel = new ViewModelProvider(requireActivity(), sharedViewModel)
        .get(SubscriptionViewModel.class);

    analyticsViewModel = new ViewModelProvider(requireActivity(), sharedViewModel)
        .get(SoundEffectViewModel.class);

    iapViewModel = new ViewModelProvider(requireActivity(), sharedViewModel)
        .get(LanguageViewModel.class);

    analytics.logEvent(AnalyticsLogger.AnalyticsEvent.f_nsub_buy_view,
        AnalyticsLogger.ScreenName.PurchaseScreen3);

    // Direction is observed before setupRecyclerView runs, which works because
    // applyLayoutDirection needs only the binding from onCreateView.
    observeLayoutDirection();
    setupRecyclerView();
  }

  @SuppressLint("CheckResult")
  private void startPurchaseDialog(IAPDetailsWrapper detailsWrapper) {
    FragmentManager fm = getChildFragmentManager();
    // A consent dialog still showing from an earlier attempt is dismissed before a new one is
    // shown under the same tag.
    ConsentDialog prior = (ConsentDialog) fm.findFragmentByTag(ConsentDialog.TAG);
    if (prior != null) {
      prior.dismiss();
    }
    ConsentDialog dlg = ConsentDialog.newInstance();
    dlg.show(getChildFragmentManager(), ConsentDialog.TAG);
    // Only true consent results reach launchPurchaseFlow, and a false result is dropped; doFinally
    // frees the purchase lock on completion, error or disposal of this subscription.
    dlg.resultSubject
        .filter(PurchaseSubscriptionDialog::passThrough)
        .doFinally(this::resetPurchaseLock)
        .subscribe(b -> launchPurchaseFlow(detailsWrapper, b));

  }

  private static boolean passThrough(Boolean aBoolean) throws Exception {
    return aBoolean;
  }

  private void resetPurchaseLock() throws Exception {
    purchaseInProgress = false;
  }

  private void launchPurchaseFlow(IAPDetailsWrapper wrapper, Boolean b) throws Exception {
    analytics.logEvent(AnalyticsLogger.AnalyticsEvent.f_nsub_purchase_started,
        AnalyticsLogger.ScreenName.PurchaseScreen3);
    if (wrapper == null) {
      subscriptionViewModel.startPurchase(getActivity(), null,
          subscriptionState);
    } else {
      subscriptionViewModel.startPurchase(getActivity(), wrapper,
          subscriptionState);
    }
  }
}
