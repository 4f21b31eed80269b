/*
 * Runs the main screen from three inputs: card reports from the projector through sdCardReact, the
 * premium switch through onPremiumToggled, and the offline-mode settings of
 * AccountSettingsViewModel; showCardContent and onPremiumToggled decide which fragment fills the
 * content container. The handlers for the view models' streams are subscribed in onResume and
 * dropped in onPause through pauseDisposables, so they run only between resume and pause. The
 * subscription state feeds sdCardViewModel.busy, download progress drives a single
 * DataDownloadDialog, and a picked exercise opens its overview with an offline flag. shownCardId
 * and scrollDisposable follow whichever fragment showFragment last put in the container.
 */
package com.obvira.smartsketcher.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.SmartSketcherApp;
import com.obvira.smartsketcher.domain.model.DownloadProgress;
import com.obvira.smartsketcher.domain.model.Exercise;
import com.obvira.smartsketcher.domain.model.Kid;
import com.obvira.smartsketcher.domain.model.SdCard;
import com.obvira.smartsketcher.ui.customview.ToggleInputView;
import com.obvira.smartsketcher.ui.fragment.MainNoSdCardFragment;
import com.obvira.smartsketcher.ui.fragment.MainSdCardContentFragment;
import com.obvira.smartsketcher.ui.fragment.PremiumContentFragment;
import com.obvira.smartsketcher.ui.fragment.UiHelperFragment;
import com.obvira.smartsketcher.viewmodel.AccountSettingsViewModel;
import com.obvira.smartsketcher.viewmodel.KidSetupViewModel;
import com.obvira.smartsketcher.viewmodel.SdCardViewModel;
import com.obvira.smartsketcher.viewmodel.SoundEffectViewModel;
import com.obvira.smartsketcher.viewmodel.SubscriptionViewModel;
import com.obvira.subscriptions.util.SubscriptionState;

import app.analytics.AnalyticsLogger;
import app.ble.protocol.SdCardState;
import app.core.ConnectivityMonitor;
import app.core.ForceUpdateManager;
import app.core.Resource;
import app.databinding.SettingsBinding4;
import app.dialog.DataDownloadDialog;
import app.dialog.ProfileEditDialog;
import app.dialog.SdCardSelectionDialog;
import app.dialog.YesNoDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import message.ErrorDialogConfig;

import permission.PermissionChecks;

/**
 * Main screen. It shows the content of the card the projector reports, the insert-card screen
 * when there is none (or the card kept on the phone in offline mode), and the premium content
 * behind the premium switch. A selected exercise opens its overview.
 */
public class MainActivity extends ProjectorPairBaseActivity {

    /**
     * Key of a boolean intent extra set by intentForSubscriptions; onPremiumToggled and
     * showSubscriptionsIfRequested remove it once they act on it, so one request triggers one plan
     * check.
     */
    private static final String KEY_SHOW_SUBSCRIPTIONS = "KEY_SHOW_SUBSCRIPTIONS";

    /**
     * Written by MainActivityMembersInjector, so both stay visible within this package.
     */
    ConnectivityMonitor connectivityMonitor;
    /**
     * Its update-required answer is observed on every resume, while the check itself starts only
     * once connectivityMonitor reports a connection.
     */
    ForceUpdateManager forceUpdateManager;

    private SettingsBinding4 binding;
    private SdCardViewModel sdCardViewModel;
    private SubscriptionViewModel subscriptionViewModel;
    private AccountSettingsViewModel settingsViewModel;
    private KidSetupViewModel profileViewModel;

    /**
     * Cleared in onPause; onResume subscribes again.
     */
    private final CompositeDisposable pauseDisposables = new CompositeDisposable();
    /**
     * Links the shown fragment's scroll stream to the parallax background; it is not part of
     * pauseDisposables, so it lives across pause and resume until showFragment replaces it or
     * onDestroy disposes it.
     */
    private Disposable scrollDisposable;

    /**
     * The card id the projector last reported, null while it reports none.
     */
    private String sdCardId;
    /**
     * The card id showSdCardContent last asked for; showFragment clears it whenever it replaces
     * the content, and the compare in showSdCardContent uses it to skip reloading the same card.
     */
    private String shownCardId;

    /**
     * Restarts the main screen in a new task, clearing every screen before it.
     */
    public static Intent intentForNewTask(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // setFlags replaces any flags already on the intent; NEW_TASK together with CLEAR_TASK
        // finishes the task's existing activities before this one starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /**
     * Returns to the running main screen, closing the screens above it. A new one is made when
     * none is running.
     */
    public static Intent intentForRestart(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, a running instance is brought to the front and reused
        // instead of being finished and recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /**
     * As intentForRestart, then the premium content opens with a check of the active plan.
     */
    public static Intent intentForSubscriptions(Context context) {
        Intent intent = intentForRestart(context);
        intent.putExtra(KEY_SHOW_SUBSCRIPTIONS, true);
        return intent;
    }

    /**
     * Posted, so a fragment can call it from its own callbacks before it is replaced.
     */
    public void postShowPremium(boolean show) {
        binding.toggleInput.post(() -> binding.toggleInput.setChecked(show));
    }

    public void postCameraButtonVisibility(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
        binding.backButton.post(() -> binding.backButton.setVisibility(visible ? View.VISIBLE : View.GONE));
    }

    public void showMessageObject(ErrorDialogConfig config) {
        // UiHelperFragment is added in onCreate with an asynchronous commit, so this lookup can
        // miss for a short time; the message is then dropped.
        UiHelperFragment uiHelperFragment = (UiHelperFragment) getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG);
        if (uiHelperFragment != null) {
            uiHelperFragment.showMessage(config);
        }
    }

    @Override
    protected boolean isSdCardDependent() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SmartSketcherApp.logMessage("Create view " + this.getClass().getName());
        // Inflated and attached (third argument true) into the base activity's content container
        // instead of replacing the whole content view.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_main, getContentContainer(), true);

        // Each view model comes from the injected factory and is scoped to this activity, so a
        // recreated activity after rotation gets the same instances back.
        sdCardViewModel = new ViewModelProvider(this, viewModelFactory).get(SdCardViewModel.class);
        subscriptionViewModel = new ViewModelProvider(this, viewModelFactory).get(SubscriptionViewModel.class);
        settingsViewModel = new ViewModelProvider(this, viewModelFactory).get(AccountSettingsViewModel.class);
        profileViewModel = new ViewModelProvider(this, viewModelFactory).get(KidSetupViewModel.class);

        // The tag check stops a second helper from being added when the activity is recreated and
        // the fragment manager has restored the old one.
        if (getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(UiHelperFragment.newInstance(), UiHelperFragment.TAG)
                    .commit();
        }
        initPermissionHelper();

        // The card content loads as trial until the subscription state says otherwise.
        if (!sdCardViewModel.busy.hasValue()) {
            // The hasValue check keeps a value that onSubscriptionState already set, since the
            // view model and its subject outlive a recreated activity.
            sdCardViewModel.busy.onNext(false);
        }

        // Both start hidden: showCardContent shows the close button when several offline cards are
        // kept, and postCameraButtonVisibility shows the back button.
        binding.backButton.setVisibility(View.GONE);
        binding.closeButton.setVisibility(View.GONE);
        binding.toggleInput.setOnCheckedChangeListener(this::onPremiumToggled);
        binding.backButton.setOnClickListener(this::onCameraClick);
        binding.closeButton.setOnClickListener(this::onOfflineContentClick);
        binding.profileView.setOnClickListener(this::onProfileClick);
        binding.sliderView.setOnClickListener(this::onSettingsClick);
        // The button on the permission rationale panel runs the base class's init() again.
        binding.includedLayout.requestButton.setOnClickListener(view -> init());
    }

    @Override
    protected void initStrings() {
        super.initStrings();
        binding.titleView.setText(stringRepository.getString("mn_access_settings_info2"));
        binding.toggleInput.setOffText(stringRepository.getString("mn_type_sd"));
        binding.toggleInput.setOnText(stringRepository.getString("mn_type_subscription"));
        binding.includedLayout.rationaleText.setText(stringRepository.getString("prms_ble_rationale"));
        binding.includedLayout.requestButton.setText(stringRepository.getString("prms_request"));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with clearDisposables in onStop, so store updates are followed from start to
        // stop, a wider window than the streams subscribed in onResume.
        subscriptionViewModel.observeStoreUpdates();
    }

    @Override
    protected void onStop() {
        super.onStop();
        subscriptionViewModel.clearDisposables();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SmartSketcherApp.logMessage("Resume view " + this.getClass().getName());
        // Checked again on every resume, because permissions can change in the system settings
        // while this screen is in the background.
        binding.includedLayout.getRoot().setVisibility(PermissionChecks.hasBlePermissions(this) ? View.GONE : View.VISIBLE);
        binding.volumeSlider.startObserving();

        // Each volume change plays a ping as feedback; the slider's own observing starts just
        // above and stops in onPause.
        pauseDisposables.add(binding.volumeSlider.volumeChanges.subscribe(volume -> soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.PING)));
        pauseDisposables.add(sdCardViewModel.exerciseSelected.subscribe(this::openExercise));
        pauseDisposables.add(sdCardViewModel.sdCardResult.subscribe(this::onDownloadProgress));
        pauseDisposables.add(subscriptionViewModel.stateSubject.subscribe(this::onSubscriptionState));
        pauseDisposables.add(subscriptionViewModel.messages.subscribe(this::showMessage));
        pauseDisposables.add(subscriptionViewModel.loading.subscribe(this::toggleProgress));
        pauseDisposables.add(profileViewModel.kid.subscribe(this::onKidLoaded));
        // The update check runs once the network is up; the answer arrives on the main thread.
        pauseDisposables.add(forceUpdateManager.getUpdateRequired()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUpdateRequired));
        // firstElement limits this to one check per resume: the first true from the connectivity
        // subject starts checkForUpdate, and its result arrives through the getUpdateRequired
        // stream subscribed above.
        pauseDisposables.add(connectivityMonitor.getSubject()
                .filter(connected -> connected)
                .firstElement()
                .subscribe(connected -> forceUpdateManager.checkForUpdate()));

        // The premium content refreshes the subscriptions itself.
        if (!binding.toggleInput.isChecked()) {
            subscriptionViewModel.refreshSubscriptions();
        }
        // The result arrives on profileViewModel.kid, which onKidLoaded handles.
        profileViewModel.loadCurrentKid();
        // Runs on every resume; once the extra has been removed, later resumes return at once.
        showSubscriptionsIfRequested();
    }

    @Override
    protected void onPause() {
        // Undoes onResume: the slider stops observing before the stream subscriptions are dropped.
        binding.volumeSlider.stopObserving();
        // clear, not dispose: a disposed CompositeDisposable would dispose anything added to it
        // later, so the next onResume could not subscribe again.
        pauseDisposables.clear();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Null while no shown fragment has a scroll stream, for example the insert-card screen.
        if (scrollDisposable != null) {
            scrollDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void sdCardReact(SdCardState state, AnalyticsLogger.ScreenName screenName) {
        try {
            // Null when the projector reports no card, which makes showCardContent fall back to
            // offline cards or the insert-card screen.
            sdCardId = state.getPackageId();
            SmartSketcherApp.logMessage(getClass().getName() + " sdCardReact: " + sdCardId);
            // The premium content stays until the switch is turned off.
            if (!binding.toggleInput.isChecked()) {
                showCardContent();
            }
        } finally {
            // The finally block hands every report to the base class even if showing the content
            // throws, and always passes MainScreen whatever screenName was given.
            super.sdCardReact(state, AnalyticsLogger.ScreenName.MainScreen);
        }
    }

    /**
     * The reported card wins. Without one, offline mode shows the card kept on the phone (the
     * selection dialog asks which when several are kept); otherwise the insert-card screen.
     */
    private void showCardContent() {
        // Example: no card reported, offline mode on, two cards kept, none current: offlineCards
        // is true, the close button shows and the selection dialog opens. If a card is reported,
        // offlineCards is false and the close button is hidden.
        boolean offlineCards = sdCardId == null && settingsViewModel.isOfflineMode() && settingsViewModel.hasSdCard();
        binding.closeButton.setVisibility(offlineCards && settingsViewModel.hasMultipleSdCards() ? View.VISIBLE : View.GONE);
        if (sdCardId != null) {
            showSdCardContent(sdCardId);
        } else if (!offlineCards) {
            showNoSdCard();
        } else if (settingsViewModel.getCurrentSdCard() != null) {
            // A card already chosen in the settings is shown without asking again.
            showSdCardContent(settingsViewModel.getCurrentSdCard().getId().toString());
        } else if (settingsViewModel.hasMultipleSdCards()) {
            showSdCardSelection();
        } else {
            // Offline mode with exactly one kept card: it is picked without a dialog and saved as
            // the current card.
            onOfflineCardSelected(settingsViewModel.getFirstSdCard());
        }
    }

    private void showSdCardContent(String cardId) {
        // showFragment always uses replace, so the container holds at most one content fragment to
        // check here.
        Fragment current = getSupportFragmentManager().findFragmentById(binding.containerLayout.getId());
        if (current instanceof MainSdCardContentFragment) {
            // The same card is not loaded again on every report.
            if (!cardId.equals(shownCardId)) {
                ((MainSdCardContentFragment) current).displayData(cardId);
            }
        } else {
            MainSdCardContentFragment fragment = MainSdCardContentFragment.newInstance(cardId);
            // The fragment's scroll stream is passed on so the parallax background follows its
            // scrolling.
            showFragment(fragment, MainSdCardContentFragment.TAG, fragment.scrollSubject);
        }
        shownCardId = cardId;
    }

    private void showNoSdCard() {
        Fragment current = getSupportFragmentManager().findFragmentById(binding.containerLayout.getId());
        if (current instanceof MainNoSdCardFragment) {
            ((MainNoSdCardFragment) current).setProjectorType(pairViewModel.isProjector2(), current.getView() != null);
            return;
        }
        MainNoSdCardFragment fragment = MainNoSdCardFragment.newInstance();
        // false because the new fragment has no view before the transaction runs.
        fragment.setProjectorType(pairViewModel.isProjector2(), false);
        showFragment(fragment, MainNoSdCardFragment.TAG, null);
    }

    /**
     * Replaces the content and lets its scroll (when it has one) drive the parallax background.
     */
    private void showFragment(Fragment fragment, String tag, Observable<Integer> scrolls) {
        // Once the state is saved, neither the content nor the scroll link changes.
        if (isInstanceSaved) {
            return;
        }
        shownCardId = null;
        getSupportFragmentManager().beginTransaction()
                .replace(binding.containerLayout.getId(), fragment, tag)
                .commitAllowingStateLoss();
        if (scrollDisposable != null) {
            scrollDisposable.dispose();
            scrollDisposable = null;
        }
        if (scrolls != null) {
            // Each scroll value from the new fragment is forwarded to parallaxView.onScrolled.
            scrollDisposable = scrolls.subscribe(binding.parallaxView::onScrolled);
        }
    }

    private void showSdCardSelection() {
        // The tag check stops a second dialog when a card report and a tap on the close button
        // both ask for one.
        if (isInstanceSaved || getSupportFragmentManager().findFragmentByTag(SdCardSelectionDialog.TAG) != null) {
            return;
        }
        SdCardSelectionDialog dialog = SdCardSelectionDialog.newInstance();
        dialog.show(getSupportFragmentManager(), SdCardSelectionDialog.TAG);
        // The result subscription joins pauseDisposables and is dropped by the next onPause.
        pauseDisposables.add(dialog.getSelectionResult().subscribe(this::onOfflineCardSelected));
    }

    /**
     * Confirming without a tapped card leaves the screen as it is.
     */
    private void onOfflineCardSelected(SdCard card) {
        if (card == null) {
            return;
        }
        // Saving the card lets showCardContent take it through getCurrentSdCard later, with no
        // dialog.
        settingsViewModel.setCurrentSdCard(card);
        showSdCardContent(card.getId().toString());
    }

    private void onPremiumToggled(ToggleInputView view, boolean checked) {
        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);
        if (checked) {
            // Reading and then removing the extra makes only the first switch-on after
            // intentForSubscriptions ask for a plan check.
            boolean checkPlan = getIntent().getBooleanExtra(KEY_SHOW_SUBSCRIPTIONS, false);
            getIntent().removeExtra(KEY_SHOW_SUBSCRIPTIONS);
            // The offline card choice is hidden while the premium content is shown.
            binding.closeButton.setVisibility(View.GONE);
            PremiumContentFragment fragment = PremiumContentFragment.newInstance(checkPlan);
            showFragment(fragment, PremiumContentFragment.TAG, fragment.scrollSubject);
        } else {
            // When the switch goes off, the back button is hidden and showCardContent puts back
            // the card or insert-card content and sets the close button.
            binding.backButton.setVisibility(View.GONE);
            showCardContent();
        }
    }

    /**
     * Handles the extra of intentForSubscriptions once; with the premium content already shown
     * only its plan check runs.
     */
    private void showSubscriptionsIfRequested() {
        if (!getIntent().getBooleanExtra(KEY_SHOW_SUBSCRIPTIONS, false)) {
            return;
        }
        if (!binding.toggleInput.isChecked()) {
            // The extra is left in the intent here; onPremiumToggled reads and removes it when the
            // switch turns on and passes it to the new fragment.
            binding.toggleInput.setChecked(true);
            return;
        }
        // The switch is already on, so the existing premium fragment runs the check directly.
        getIntent().removeExtra(KEY_SHOW_SUBSCRIPTIONS);
        PremiumContentFragment fragment = (PremiumContentFragment) getSupportFragmentManager().findFragmentByTag(PremiumContentFragment.TAG);
        if (fragment != null) {
            fragment.checkSubscriptionStatus();
        }
    }

    /**
     * Only an active subscription lifts the trial; the card content reloads on every change.
     */
    private void onSubscriptionState(SubscriptionState state) {
        // Every state type other than SUB_ACTIVE maps to false, which keeps the trial.
        boolean active = state.type == SubscriptionState.Type.SUB_ACTIVE;
        // Comparing first means subscribers get a value only when it changes; getValue has a value
        // here because onCreate made sure the subject holds one.
        if (sdCardViewModel.busy.getValue() != active) {
            sdCardViewModel.busy.onNext(active);
        }
    }

    /**
     * A finished download closes the dialog; progress and errors show it. Premium downloads can be
     * cancelled, the card's own content cannot.
     */
    private void onDownloadProgress(Resource<DownloadProgress> result) {
        DataDownloadDialog dialog = (DataDownloadDialog) getSupportFragmentManager().findFragmentByTag(DataDownloadDialog.TAG);
        // Any other result (loading, error, or success that is not DOWNLOAD_FINISHED) goes to the
        // branch that shows the dialog.
        if (result.getStatus() == Resource.Status2.SUCCESS
                && result.getValue().getStatus() == DownloadProgress.DownloadStatus.DOWNLOAD_FINISHED) {
            if (dialog != null && !isInstanceSaved) {
                dialog.dismissAllowingStateLoss();
            }
        } else if (dialog == null && !isInstanceSaved) {
            // Added at once, so the next progress event finds it instead of adding another.
            DataDownloadDialog.newInstance(binding.toggleInput.isChecked())
                    .showNow(getSupportFragmentManager(), DataDownloadDialog.TAG);
        }
    }

    /**
     * Content not read from the projector's card (premium, or kept on the phone) runs offline.
     */
    private void openExercise(Exercise exercise) {
        // Example: switch off and card "A" reported gives online; switch off and no card reported
        // (a card kept on the phone) gives offline; switch on always gives offline.
        boolean offline = binding.toggleInput.isChecked() || sdCardId == null;
        startActivity(ExerciseOverviewActivity.newIntent(this, exercise, offline));
    }

    private void onKidLoaded(Resource<Kid> resource) {
        // A failed, loading or empty result keeps the profile already shown.
        if (resource.getStatus() == Resource.Status2.SUCCESS && resource.getValue() != null) {
            binding.profileView.setProfile(resource.getValue());
        }
    }

    private void onUpdateRequired(Boolean updateRequired) {
        // The answer is replayed on every resume; one update dialog is enough.
        if (updateRequired && !isInstanceSaved && getSupportFragmentManager().findFragmentByTag(YesNoDialog.TAG) == null) {
            forceUpdateManager.showUpdateDialog(this);
        }
    }

    private void toggleProgress(Boolean loading) {
        // Without the helper fragment, progress changes are dropped.
        UiHelperFragment uiHelperFragment = (UiHelperFragment) getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG);
        if (uiHelperFragment == null) {
            return;
        }
        if (loading) {
            uiHelperFragment.showProgress(false);
        } else {
            uiHelperFragment.dismissProgress();
        }
    }

    public void onCameraClick(View view) {
        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);
        // Only this method opens the camera screen; the back button's click listener is set to it
        // in onCreate.
        startActivity(CameraXActivity.createIntent(this));
    }

    public void onOfflineContentClick(View view) {
        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);
        // Goes through the same duplicate and saved-state checks as the automatic selection.
        showSdCardSelection();
    }

    public void onProfileClick(View view) {
        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);
        // The click sound plays even when the dialog is already open or the state is saved and
        // nothing opens.
        if (isInstanceSaved || getSupportFragmentManager().findFragmentByTag(ProfileEditDialog.TAG) != null) {
            return;
        }
        ProfileEditDialog.newInstance().show(getSupportFragmentManager(), ProfileEditDialog.TAG);
    }

    public void onSettingsClick(View view) {
        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);
        startActivity(SettingsActivity.createIntent(this));
    }
}
