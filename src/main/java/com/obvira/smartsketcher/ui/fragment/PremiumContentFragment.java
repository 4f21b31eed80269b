/*
 * Shows the premium content screen, choosing from the subscription state whether the horizontal
 * preview grid or a purchase dialog is visible. Three activity-scoped view models are fetched in
 * onCreate, and onResume subscribes to their streams. Subscription states then drive the grid and
 * the activity's camera button. A tapped preview goes from the adapter's selection stream to
 * observeData, which requests the card through SdCardViewModel.addCard; showData then marks
 * matching previews as downloaded and project selects the exercise. At most one download request
 * is held in dataRequestDisposable, and a new tap, a retry event or onPause disposes it.
 */
package com.obvira.smartsketcher.ui.fragment;

import io.reactivex.disposables.Disposable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsLogger;
import app.databinding.PremiumBinding;
import app.dialog.PurchaseSubscriptionDialog;

import decoration.SpacingItemDecoration;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.SmartSketcherApp;
import com.obvira.smartsketcher.domain.model.ContentPackage;
import com.obvira.smartsketcher.domain.model.Exercise;
import com.obvira.smartsketcher.domain.model.SdCard;
import com.obvira.smartsketcher.domain.model.SdCardItem;
import com.obvira.smartsketcher.ui.activity.MainActivity;
import com.obvira.smartsketcher.viewmodel.SdCardViewModel;
import com.obvira.smartsketcher.viewmodel.SoundEffectViewModel;
import com.obvira.smartsketcher.viewmodel.SubscriptionViewModel;
import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;
import com.obvira.subscriptions.util.IAPDetailsWrapper;
import com.obvira.subscriptions.util.SubscriptionState;

import message.ErrorDialogConfig;
import message.SubscriptionSettingsArgs;

import adapter.PreviewAdapter;

import app.core.EnvironmentChecks;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.subjects.BehaviorSubject;

/**
 * fragment that handles the premium pack experience
 */
public class PremiumContentFragment extends BaseFragment {

    private PremiumBinding binder;
    private PreviewAdapter adapter;
    private SubscriptionViewModel viewModel;
    private SoundEffectViewModel soundEffectsViewModel;
    private SdCardViewModel mainScreenViewModel;
    public static final String TAG = PremiumContentFragment.class.getSimpleName();
    /**
     * Argument key for the boolean that onCreate reads and then removes.
     */
    public static final String KEY_CHECK_SUBSCRIPTION_PLAN = "key_check_subscription_plan";
    /**
     * Last tapped package, kept so a retry event can repeat the request for it; it is null until
     * the first tap.
     */
    private ContentPackage currentClickedPreview;
    /**
     * Emits the running horizontal scroll offset of the grid. As a BehaviorSubject it replays the
     * latest offset to each new subscriber.
     */
    public final BehaviorSubject<Integer> scrollSubject = BehaviorSubject.create();
    private Disposable dataRequestDisposable;
    /**
     * True from onCreate until the end of the first onResume, forcing one subscription refresh
     * even when the grid is already visible.
     */
    private boolean justCreated;
    /**
     * Sum of every horizontal dx from the scroll listener; dx is negative when scrolling back, so
     * scrolling 30 px forward and then 10 back emits 30, then 20.
     */
    private int scrolledAmount;
    /**
     * When true, a SUB_ACTIVE state outside test builds also opens the purchase dialog.
     * showSubscriptionDialog clears it, so this happens once per request.
     */
    private boolean isCheckSubscriptionPlan;

    public PremiumContentFragment() {
    }

    public static PremiumContentFragment newInstance() {
        return newInstance(false);
    }


    @Override
    protected void initStrings() {
        super.initStrings();
        binder.tvSubsTitle.setText(stringRepository.getString("sbpn_title"));
        binder.tvSubsDescription.setText(stringRepository.getString("sbpn_text"));
        binder.tvDesc1.setText(stringRepository.getString("sbpn_benefit1"));
        binder.tvDesc2.setText(stringRepository.getString("sbpn_benefit2"));
        binder.sbPremiumSubscribeButton.setText(stringRepository.getString("sbpn_subscribe_now"));
    }

    /**
     * Both fields are set by PremiumContentFragment_MembersInjector. viewModelFactory must be
     * present before onCreate builds the view models.
     */
    ViewModelProviderFactory viewModelFactory;
    public AnalyticsLogger analyticsManager;

    /**
     * Passes the flag in the arguments Bundle so that it is available when onCreate runs.
     */
    public static PremiumContentFragment newInstance(boolean checkActivePlan) {
        PremiumContentFragment fragment = new PremiumContentFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_CHECK_SUBSCRIPTION_PLAN, checkActivePlan);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Maps each state to UI. Active shows the grid and the camera button. Purchasable hides both
     * and opens the purchase dialog. Error hides both and forwards the message key. An error whose
     * action is the settings action shows a message dialog that points to the subscription
     * settings. A no-message error calls postShowPremium with the inverse of goBack.
     */
    public void observeSubscriptionStatus() {

        disposable.add(viewModel.stateSubject.subscribe(subscriptionState -> {
            switch (subscriptionState.type) {
                case SUB_ACTIVE:
                    binder.rvPremiumContent.setVisibility(View.VISIBLE);
                    ((MainActivity) requireActivity()).postCameraButtonVisibility(true);

                    if (isCheckSubscriptionPlan && !SmartSketcherApp.isTestBuild) {
                        showSubscriptionDialog(subscriptionState);
                    }
                    break;
                case SUB_READY_TO_PURCHASE_NO_TRIAL:
                case SUB_READY_TO_PURCHASE:
                    // you don't have any active subscription yet
                    // display the subscription options to the user
                    binder.rvPremiumContent.setVisibility(View.GONE);
                    ((MainActivity) requireActivity()).postCameraButtonVisibility(false);

                    showSubscriptionDialog(subscriptionState);
                    break;
                case SUB_ERROR:
                    viewModel.messages.onNext(subscriptionState.errorMessageKey);
                    binder.rvPremiumContent.setVisibility(View.GONE);
                    ((MainActivity) requireActivity()).postCameraButtonVisibility(false);
                    break;
                case SUB_ERROR_ACTION:
                    // Only SUB_ACTION_GOTO_SETTINGS is handled; any other action leaves the UI
                    // unchanged.
                    switch (subscriptionState.action) {
                        case SUB_ACTION_GOTO_SETTINGS:
                            SubscriptionSettingsArgs settingsArgs = new SubscriptionSettingsArgs(viewModel.getPlatformType(),
                                    subscriptionState.subscriptionDetails.subscriptionIdentifier);
                            ErrorDialogConfig config = new ErrorDialogConfig(subscriptionState.errorMessageKey,
                                    "update",
                                    "cancel",
                                    settingsArgs);
                            ((MainActivity) requireActivity()).showMessageObject(config);
                            break;
                    }
                    break;
                case SUB_ERROR_NO_MESSAGE:
                    ((MainActivity) requireActivity()).postShowPremium(!subscriptionState.goBack);
                    break;
            }
        }));
    }

    /**
     * Ask the {@link #viewModel} to refresh the subscriptions
     */
    public void checkSubscriptionStatus() {
        isCheckSubscriptionPlan = true;
        viewModel.refreshSubscriptions();
    }

    private void observeContent() {
        // A null or empty package list hides the grid and shows the empty-state view. Otherwise
        // the adapter gets the packages and the empty-state visibility is left as it was.
        disposable.add(viewModel.contentMetaSubject.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriptionContent -> {
                    List<ContentPackage> packages = subscriptionContent.getActivities();
                    if (packages == null || packages.size() == 0) {
                        // no premium packages to show
                        binder.rvPremiumContent.setVisibility(View.GONE);
                        binder.noSubscriptionsContent.getRoot().setVisibility(View.VISIBLE);
                        binder.noSubscriptionsContent.noPremiumTitleText.setText(stringRepository.getString("mn_no_packages_yet"));
                    } else {
                        adapter.setPreviews(packages);
                    }
                }));
    }

    private void observeClickedItem() {
        disposable.add(adapter.getPreviewSelections()
                .subscribe(this::onItemClicked));
    }

    private void onItemClicked(ContentPackage clickedPreview) {
        currentClickedPreview = clickedPreview;
        observeData(currentClickedPreview);
    }


    /**
     * Disposes any earlier request first, even when clickedPreview is null, so a retry before any
     * tap only cancels and returns.
     */
    private void observeData(ContentPackage clickedPreview) {

        if (dataRequestDisposable != null &&
                !dataRequestDisposable.isDisposed()) {
            dataRequestDisposable.dispose();
        }

        if (clickedPreview == null) {
            return;
        }

        String iddString = clickedPreview.getBaseId() + "";
        String downloadURL  = clickedPreview.packageDownloadURL;
        // Kept outside disposable so that it can be cancelled on its own by the next call or by
        // onPause. Success goes to showData and failure to showError.
        dataRequestDisposable =  mainScreenViewModel.addCard(iddString, downloadURL,
                5)
                .subscribe(card -> showData(card, clickedPreview),
                        this::showError);
    }

    private void observeDownloadRetry() {
        disposable.add(mainScreenViewModel.navigationEvent.subscribe(any -> observeData(currentClickedPreview)));
    }

    /**
     * Builds the exercise from the card and the package's id number, plays the click sound, then
     * hands the exercise to the shared SdCardViewModel.
     */
    private void project(SdCard card, ContentPackage clickedPreview) {
        Exercise selectedExercise = new Exercise(card, clickedPreview.getIdNumber());

        soundEffectsViewModel.play(requireContext(), SoundEffectViewModel.SoundEffect.CLICK);

        mainScreenViewModel.selectExercise(selectedExercise);
    }

    private void showError(Throwable error) {
        Toast.makeText(requireContext(), error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * For each card item, finds previews with the same id number; ones already downloaded are
     * skipped, and the others are flagged and only their row is redrawn. For example, items A and
     * B against previews A (downloaded) and B (not) redraw only B. The exercise opens whether or
     * not anything matched.
     */
    private void showData(SdCard card, ContentPackage clickedPreview) {
        List<ContentPackage> viewPackages = adapter.getPreviews();
        for (SdCardItem i : card.getItems()) {
            for (ContentPackage v : viewPackages) {
                if (i.getId().equals(v.getIdNumber())) {
                    if (v.isDownloaded()) {
                        continue;
                    }
                    v.setDownloaded(true);
                    adapter.notifyItemChanged(adapter.getPreviewIndex(v));
                }
            }
        }
        project(card, clickedPreview);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        justCreated = true;
        // ViewModelProvider with requireActivity() scopes all three view models to the activity,
        // so other fragments of MainActivity get the same instances.
        viewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(SubscriptionViewModel.class);
        soundEffectsViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(SoundEffectViewModel.class);
        mainScreenViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(SdCardViewModel.class);
        if (getArguments() != null) {
            // the flag is consumed once so it is not applied again
            if (getArguments().containsKey(KEY_CHECK_SUBSCRIPTION_PLAN)) {
                isCheckSubscriptionPlan = getArguments().getBoolean(KEY_CHECK_SUBSCRIPTION_PLAN, false);
                getArguments().remove(KEY_CHECK_SUBSCRIPTION_PLAN);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binder is created here, and setupRecyclerView and initStrings read it, so this must run
        // first. The camera button stays hidden until a SUB_ACTIVE state shows it.
        binder = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.fragment_premium_content, container, false);

        ((MainActivity) requireActivity()).postCameraButtonVisibility(false);

        return binder.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Releases the binding, but binder keeps the reference, so the next onCreateView must
        // assign it again before it is used.
        if (binder != null) binder.unbind();
        super.onDestroyView();
    }

    private void setupRecyclerView() {
        // With horizontal orientation, the span count of 2 gives two rows that scroll sideways.
        binder.rvPremiumContent.setLayoutManager(new GridLayoutManager(requireContext(), 2, RecyclerView.HORIZONTAL, false));
        binder.rvPremiumContent.addItemDecoration(new SpacingItemDecoration());
        binder.rvPremiumContent.setHasFixedSize(true);

        //track the scroll state

        binder.rvPremiumContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrolledAmount += dx;
                scrollSubject.onNext(scrolledAmount);
            }
        });

        // A new adapter is made for every view, so preview selections have to be observed again
        // after the view is recreated, which onResume does.
        adapter = new PreviewAdapter(this);
        binder.rvPremiumContent.setAdapter(adapter);
    }

    @Override
    public void onPause() {

        // Cancels only the in-flight download request; the streams in disposable are not touched
        // here.
        if (dataRequestDisposable != null && !dataRequestDisposable.isDisposed()) {
            dataRequestDisposable.dispose();
        }

        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();

        // Refreshes on the first resume after onCreate, or whenever the grid is not visible, for
        // example after a state with no active subscription has hidden it.
        if (justCreated || binder.rvPremiumContent.getVisibility() != View.VISIBLE) {
            viewModel.refreshSubscriptions();
        }
        observeSubscriptionStatus();
        observeContent();
        observeClickedItem();
        observeDownloadRetry();

        justCreated = false;

        // On emulator builds the purchase dialog opens on each resume, with three fixed products
        // and no subscription state.
        if (EnvironmentChecks.isEmulatorBuild()) {
            // build some dummy data
            List<IAPDetailsWrapper> data = new ArrayList<>();

            IAPDetailsWrapper wrapper = new IAPDetailsWrapper();
            wrapper.sku = "com.sketcher.content.xbasic";
            wrapper.price = 9.99f;
            wrapper.originalPrice = "RON 9.99";
            wrapper.isoPeriod = "P1M";
            wrapper.currencyCode = "RON";
            data.add(wrapper);

            wrapper = new IAPDetailsWrapper();
            wrapper.sku = "com.sketcher.content.monthly";
            wrapper.price = 35.99f;
            wrapper.originalPrice = "RON 35.99";
            wrapper.isoPeriod = "P1M";
            wrapper.currencyCode = "RON";
            data.add(wrapper);

            wrapper = new IAPDetailsWrapper();
            wrapper.sku = "com.sketcher.content.xpremium";
            wrapper.price = 149.99f;
            wrapper.originalPrice = "RON 149.99";
            wrapper.isoPeriod = "P1Y";
            wrapper.currencyCode = "RON";
            data.add(wrapper);


            PurchaseSubscriptionDialog.newInstance(data,null)
                    .show(getChildFragmentManager(), PurchaseSubscriptionDialog.TAG);

        }

    }


    private void showSubscriptionDialog(SubscriptionState state) {

        // Cleared first so that a later SUB_ACTIVE state does not open the dialog again.
        isCheckSubscriptionPlan = false;

        analyticsManager.logEvent(AnalyticsLogger.AnalyticsEvent.f_sub_promo_btn, AnalyticsLogger.ScreenName.PremiumContentScreen);

        disposable.add(viewModel.getIapProducts().subscribe(iapDetailsWrappers -> {
            // No products means no dialog and no message. A failed product request also shows
            // nothing, because the error handler is empty.
            if (iapDetailsWrappers.size() == 0) {
                return;
            }

            PurchaseSubscriptionDialog.newInstance(iapDetailsWrappers, state)
                    .show(getChildFragmentManager(), PurchaseSubscriptionDialog.TAG);

            // After the dialog is shown, an error with an action is re-emitted on stateSubject as
            // a new SubscriptionState with the same details, so observeSubscriptionStatus handles
            // it. An error without an action goes to the messages stream.
            if (state!= null &&
                    state.errorMessageKey != null) {
                // place dashboard message
                if (state.action != null) {
                    // this is an error action
                    SubscriptionState errorState = new SubscriptionState(state.errorMessageKey, state.action);
                    errorState.subscriptionDetails = state.subscriptionDetails;

                    viewModel.stateSubject.onNext(errorState);
                } else {
                    viewModel.messages.onNext(state.errorMessageKey);
                }
            }
        }, throwable -> {}));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupRecyclerView();
        // The subscribe button only sets the check flag and refreshes; the dialog appears when the
        // resulting state arrives.
        binder.sbPremiumSubscribeButton.setOnClickListener(v -> checkSubscriptionStatus());
    }
}
