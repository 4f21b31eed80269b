/*
 * Runs the entry screen. There the user picks a language, says whether they own a projector, signs
 * in or opens the buy page, and it starts the pairing, assembly, sign-in or activation screens.
 * onCreate builds six view models from the injected factory. onResume attaches every Rx
 * subscription to one CompositeDisposable, restarts the background video, disconnects any BLE
 * link, runs the update check and, for the subscriptions app link, the subscription flow. onPause
 * stops the video and clears all of those subscriptions. Results arrive asynchronously: activation
 * checks from ResendViewModel, language changes from LanguageViewModel subjects and subscription
 * states from SubscriptionViewModel.stateSubject, each routed to its own handler method. Dialogs,
 * messages and progress go through a UiHelperFragment that is added by tag without a view
 * container.
 */
package com.obvira.smartsketcher.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.AnalyticsLogger;
import app.ble.BleState;
import app.core.ForceUpdateManager;
import app.core.RemoteSettings;
import app.core.Resource;
import app.databinding.WelcomeBinding;
import app.dialog.AnalyticsConsentFragment;
import app.dialog.LanguagesDialog;
import app.dialog.NotificationDialog;
import app.dialog.PurchaseSubscriptionDialog;
import app.repository.AppPreferences;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.SmartSketcherApp;
import com.obvira.smartsketcher.domain.model.Language;
import com.obvira.smartsketcher.domain.model.User;
import com.obvira.smartsketcher.ui.fragment.UiHelperFragment;
import com.obvira.smartsketcher.util.notifications.NotificationMessage;
import com.obvira.smartsketcher.viewmodel.LanguageViewModel;
import com.obvira.smartsketcher.viewmodel.ProjectorViewModel;
import com.obvira.smartsketcher.viewmodel.ResendViewModel;
import com.obvira.smartsketcher.viewmodel.SessionViewModel;
import com.obvira.smartsketcher.viewmodel.SoundEffectViewModel;
import com.obvira.smartsketcher.viewmodel.SubscriptionViewModel;
import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;
import com.obvira.subscriptions.util.SubscriptionState;

import dagger.android.AndroidInjection;

import io.reactivex.disposables.CompositeDisposable;

import message.ErrorDialogConfig;
import message.SubscriptionSettingsArgs;

import notification.NotificationIntents;

import util.HelpLauncher;
import network.NetworkUtils;

import java.util.List;

public class WelcomeActivity extends BaseImmersiveActivity {

    /**
     * View model.
     */
    private LanguageViewModel         launchViewModel;
    /**
     * Used only on resume, to read the BLE state and disconnect.
     */
    private ProjectorViewModel     connectionViewModel;
    /**
     * Plays the click sound at the start of each button handler.
     */
    private SoundEffectViewModel     analyticsViewModel;
    /**
     * Answers isLoggedIn and getCurrentUser, which choose the button labels and the path taken on
     * the projector click.
     */
    private SessionViewModel     accountViewModel;
    /**
     * Used only when the screen was opened through the subscriptions app link.
     */
    private SubscriptionViewModel     subscriptionViewModel;

    /**
     * Checks activation and emits the activationChecked and message values that
     * observeAccountState and observeSessionState route to this screen.
     */
    private ResendViewModel            userViewModel;

    /**
     * View.
     */
    private WelcomeBinding binding;

    ViewModelProviderFactory viewModelFactory;

    /**
     * Provides the update-required stream and the update dialog that checkNetworkAndConnect uses.
     */
    ForceUpdateManager forceUpdateManager;
    AnalyticsLogger analyticsLogger;
    RemoteSettings remoteSettings;
    /**
     * Reports whether the analytics consent dialog still needs to be shown.
     */
    AppPreferences preferences;

    /**
     * Disposables.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        SmartSketcherApp.logMessage("Create view " + this.getClass().getName());
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_welcome, getContentContainer(), true);
        // OR-ing in the underline flag keeps the text view's existing paint flags.
        binding.alreadyHaveAccountText.setPaintFlags(binding.alreadyHaveAccountText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        launchViewModel     = new ViewModelProvider(this, viewModelFactory).get(LanguageViewModel.class);
        connectionViewModel = new ViewModelProvider(this, viewModelFactory).get(ProjectorViewModel.class);
        accountViewModel    = new ViewModelProvider(this, viewModelFactory).get(SessionViewModel.class);
        analyticsViewModel  = new ViewModelProvider(this, viewModelFactory).get(SoundEffectViewModel.class);
        userViewModel       = new ViewModelProvider(this, viewModelFactory).get(ResendViewModel.class);
        subscriptionViewModel       = new ViewModelProvider(this, viewModelFactory).get(SubscriptionViewModel.class);

        // Called with true here. onTranslationLoaded calls it again with false once a language
        // resource loads successfully.
        updateTranslation(true);
        NotificationMessage notificationMessage = NotificationIntents.readNotification(getIntent());

        // show global notifications
        if (notificationMessage != null && !TextUtils.isEmpty(notificationMessage.body)) {
            // The dialog is shown only for a notification whose body is non-empty. Notifications
            // without a body are ignored.
            NotificationDialog dialog = NotificationDialog.newInstance(notificationMessage);
            dialog.show(getSupportFragmentManager(), NotificationDialog.TAG);
        }

        // add progress+dialog indicator
        UiHelperFragment uiHelperFragment = (UiHelperFragment) getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG);
        // After recreation the fragment manager restores the tagged fragment, so a new one is
        // added only when none exists.
        if (uiHelperFragment == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(UiHelperFragment.newInstance(), UiHelperFragment.TAG)
                    .commit();
        }

        binding.languageButton.setOnClickListener(this::onLanguageClick);
        binding.haveSsButton.setOnClickListener(this::onHaveProjectorClick);
        binding.dontHaveSsButton.setOnClickListener(this::onNoProjectorClick);
        binding.alreadyHaveAccountText.setOnClickListener(this::onHaveAccountClick);

    }

    /**
     * Have account, navigate to the sign in screen.
     */
    public void onHaveAccountClick(View view) {
        analyticsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);
        // Sign-in goes through ProjectorPairActivity with SIGN_IN as its next screen. This
        // activity is not finished here.
        Intent accountActivationScreen = ProjectorPairActivity.createIntent(this, ProjectorPairActivity.NextScreen.SIGN_IN);
        startActivity(accountActivationScreen);
    }

    @Override
    protected void initStrings() {
        super.initStrings();
        // Labels depend on login state at the moment strings are set. Signed-in users get the
        // start-drawing and different-account keys; everyone else gets the have-device and
        // already-have keys.
        if (accountViewModel.isLoggedIn()) {
            binding.haveSsButton.setText(stringRepository.getString("wel_start_drawing"));
            binding.alreadyHaveAccountText.setText(stringRepository.getString("acc_different_account_sign_in"));
        } else {
            binding.haveSsButton.setText(stringRepository.getString("wel_have_smart_sketcher"));
            binding.alreadyHaveAccountText.setText(stringRepository.getString("acc_already_have"));
        }
        binding.dontHaveSsButton.setText(stringRepository.getString("wel_no_smart_sketcher"));
    }


    /**
     * Projector is already pair navigate to main screen.
     */
    public void onHaveProjectorClick(View view) {
        analyticsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);

        // A signed-out user is sent to AssembleActivity and this screen finishes, with no session
        // or analytics work.
        if (!accountViewModel.isLoggedIn()) {
            startActivity(AssembleActivity.createIntent(this));
            finish();
            return;
        }

        User user = accountViewModel.getCurrentUser();
        // A logged-in state with no user object ends the click with no navigation.
        if (user == null) {
            return;
        }

        // Session analytics start only when email, first name and last name are all non-empty. The
        // activation step below runs either way.
        if (!TextUtils.isEmpty(user.getEmail()) && !TextUtils.isEmpty(user.getFirstName()) && !TextUtils.isEmpty(user.getLastName())) {
            analyticsLogger.onSessionStart(user);
            analyticsLogger.logLanguageChange(launchViewModel.getCurrentLanguageCode(), AnalyticsLogger.ScreenName.WelcomeScreen);
        }

        // if not activated send again link
        if (user.getActivationStatus()) {
            // Activated users go to pairing. Otherwise the activation email is resent, and the
            // outcome arrives through activationChecked in handleActivationResult.
            openProjectorPairing();
        } else  {
            userViewModel.checkActivationStatus(this, false);
        }
    }

    /**
     * Choose language.
     */
    public void onLanguageClick(View view) {
        analyticsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Any LanguagesDialog already added under the tag is dismissed before a fresh one is
        // added.
        LanguagesDialog previous = (LanguagesDialog) fragmentManager.findFragmentByTag(LanguagesDialog.TAG);
        if (previous != null) {
            previous.dismiss();
        }
        LanguagesDialog dialog = LanguagesDialog.newInstance();
        // commitAllowingStateLoss avoids the IllegalStateException that a plain commit throws
        // after onSaveInstanceState.
        getSupportFragmentManager().beginTransaction()
                .add(dialog, LanguagesDialog.TAG)
                .commitAllowingStateLoss();
    }

    /**
     * Open the buy page when the user has no projector.
     */
    public void onNoProjectorClick(View view) {
        analyticsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);
        // check network
        if (!NetworkUtils.isConnected(this)) {
            // When offline, only a toast is shown and the buy page is not opened.
            Toast.makeText(this, stringRepository.getString("err_net_not_connected"), Toast.LENGTH_SHORT).show();
        } else {
            HelpLauncher.launch(this, remoteSettings.getBuyUrl());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SmartSketcherApp.logMessage("Resume view " + this.getClass().getName());

        // The video starts again on each resume because onPause stops playback.
        playIntroVideo();

        // These observers are attached before subscribeSelectedLanguage, the update check and the
        // deep-link refresh start their work.
        observeAccountState();
        observeSessionState();
        observeProjectorState();
        launchViewModel.subscribeSelectedLanguage();

        // disconnect from connected device
        if (connectionViewModel.getState() == BleState.CONNECTED || connectionViewModel.getState() == BleState.CONNECTING) {
            // Both a live and a pending BLE connection are dropped while the welcome screen is
            // shown.
            connectionViewModel.disconnect();
        }

        checkNetworkAndConnect();

        // The link is checked and handled on every resume, since onPause drops its subscriptions.
        if (isSubscriptionLink()) {
            handleDeepLink();
        }
    }

    /**
     * Handles the subscriptions app link: observes subscription state and progress, then refreshes subscriptions.
     */
    private void handleDeepLink() {
        // The state and loading subscriptions are attached before refreshSubscriptions runs.
        // Errors on either stream are only printed.
        disposables.add(subscriptionViewModel.stateSubject
                .subscribe(this::handleSubscriptionState, Throwable::printStackTrace));

        disposables.add(subscriptionViewModel.loading
                .subscribe(this::toggleProgress, Throwable::printStackTrace));

        subscriptionViewModel.refreshSubscriptions();
    }

    /**
     * Returns true if the intent data path is the subscriptions app link.
     */
    private boolean isSubscriptionLink() {
        Intent intent = getIntent();
        if (intent != null && intent.getData() != null) {
            // Matches only when the URI path equals the app_link_subscriptions string exactly.
            // Scheme and host are not compared.
            return getString(R.string.app_link_subscriptions).equals(intent.getData().getPath());
        }
        // Without an intent or a data URI there is no subscription link.
        return false;
    }


    @Override
    protected void onPause() {
        SmartSketcherApp.logMessage("Pause view " + this.getClass().getName());
        binding.videoBackground.stopPlayback();
        disposables.clear();
        super.onPause();
    }

    /**
     * Receives the update check result. true shows the update dialog and skips consent; false goes
     * on to the consent step.
     */
    private void handleConnectionResult(Boolean updateRequired) throws Exception {
        if (updateRequired) {
            forceUpdateManager.showUpdateDialog(this);
        } else {
            showLanguageDialog();
        }
    }

    private void toggleProgress(Boolean status) throws Exception {
        FragmentManager fragmentManager = getSupportFragmentManager();
        UiHelperFragment helperFragment = (UiHelperFragment) fragmentManager.findFragmentByTag(UiHelperFragment.TAG);
        if (helperFragment == null) {
            // commit runs asynchronously, so the new instance is kept in this variable and used
            // directly rather than looked up again.
            helperFragment = UiHelperFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(helperFragment, UiHelperFragment.TAG)
                    .commit();
        }

        // true shows progress; false dismisses it.
        if (status) {
            helperFragment.showProgress(false);
        } else {
            helperFragment.dismissProgress();
        }
    }

    private void handleSubscriptionState(SubscriptionState subscriptionState) throws Exception {
        // Only the cases below act. Any other state type falls through with no effect.
        switch (subscriptionState.type) {
            case SUB_READY_TO_PURCHASE:
            case SUB_READY_TO_PURCHASE_NO_TRIAL:
                // Products are fetched first, and the plans dialog opens once the list arrives.
                // This subscription is also cleared in onPause.
                disposables.add(subscriptionViewModel.getIapProducts().subscribe(items ->
                        showSubscriptionPlans(subscriptionState, items)));
                break;

            case SUB_ERROR:
                // The error key is pushed onto the view model's messages stream.
                subscriptionViewModel.messages.onNext(subscriptionState.errorMessageKey);
                break;

            case SUB_ERROR_ACTION:
                switch (subscriptionState.action) {
                    case SUB_ACTION_GOTO_SETTINGS:
                        // The settings arguments need the store platform and the subscription
                        // identifier, so subscriptionDetails must be non-null in this case.
                        SubscriptionSettingsArgs args = new SubscriptionSettingsArgs(subscriptionViewModel.getPlatformType(), subscriptionState.subscriptionDetails.subscriptionIdentifier);
                        ErrorDialogConfig config = new ErrorDialogConfig(subscriptionState.errorMessageKey, "update", "cancel", args);
                        UiHelperFragment uiHelperFragment = (UiHelperFragment) getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG);
                        // Without a helper fragment the dialog is not shown.
                        if (uiHelperFragment != null) {
                            uiHelperFragment.showMessage(config);
                        }
                        break;

                    default:
                        break;
                }
                break;
        }
    }

    private void showSubscriptionPlans(SubscriptionState subscriptionState, List items) throws Exception {
        // An empty product list shows nothing and also drops any pending error on the state.
        if (items.size() == 0) {
            return;
        }

        PurchaseSubscriptionDialog dialog = PurchaseSubscriptionDialog.newInstance(items, null);
        dialog.show(getSupportFragmentManager(), PurchaseSubscriptionDialog.TAG);

        // forward a pending error of the state as a new state or as a message
        if (subscriptionState.errorMessageKey != null && subscriptionState.action != null) {
            // A pending error that has an action is re-emitted as a new state on stateSubject, so
            // handleSubscriptionState receives it again after the plans dialog is shown.
            // subscriptionDetails is copied so the settings case can read it.
            SubscriptionState newState = new SubscriptionState(subscriptionState.errorMessageKey, subscriptionState.action);
            newState.subscriptionDetails = subscriptionState.subscriptionDetails;
            subscriptionViewModel.stateSubject.onNext(newState);
        } else if (subscriptionState.errorMessageKey != null) {
            // An error key without an action becomes a plain message.
            subscriptionViewModel.messages.onNext(subscriptionState.errorMessageKey);
        }
    }

    private void showLanguageDialog() {

        // The consent dialog is added only while state is not yet saved and preferences report
        // consent as pending. Otherwise the call does nothing.
        if (isInstanceSaved()) {
            return;
        }

        if (!preferences.isAnalyticsConsentPendingInUs()) {
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // An existing consent fragment is dismissed so that a single fresh one is added.
        AnalyticsConsentFragment dialog = (AnalyticsConsentFragment) fragmentManager.findFragmentByTag(AnalyticsConsentFragment.TAG);
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = AnalyticsConsentFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .add(dialog, AnalyticsConsentFragment.TAG)
                .commitAllowingStateLoss();
    }

    private void openProjectorPairing() {
        // Pairing leads to MAIN next, and this activity finishes after starting it.
        Intent capturePageActivityIntent = ProjectorPairActivity.createIntent(this, ProjectorPairActivity.NextScreen.MAIN);
        startActivity(capturePageActivityIntent);
        finish();
    }

    public static Intent createClearTopIntent(Context context) {
		Intent intent = new Intent(context, WelcomeActivity.class);
		// NO_HISTORY keeps this instance off the back stack once the user leaves it. NEW_TASK with
		// CLEAR_TASK first removes every activity already in the task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		return intent;
	}

    public static Intent createNewTaskIntent(Context context) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        // Resets the task in the same way but without NO_HISTORY, so this instance stays in
        // history.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private void observeAccountState() {
        // activationChecked values go to handleActivationResult. Stream errors reach an empty
        // handler and are dropped.
        disposables.add(userViewModel.activationChecked.subscribe(
                this::handleActivationResult,
                WelcomeActivity::ignoreAccountError
        ));
    }

    private void observeSessionState() {
        // Each message value is handed to showMessage, and errors are dropped.
        disposables.add(userViewModel.message.subscribe(this::showMessage, WelcomeActivity::ignoreProjectorError));
    }

    private void playIntroVideo() {
        String videoUrl = "android.resource://" + getPackageName() + "/2131755013";
        Uri uri = Uri.parse(videoUrl);
        // The prepared listener is set before the URI, so looping is configured when the player
        // becomes ready.
        binding.videoBackground.setOnPreparedListener(WelcomeActivity::configureVideoPlayer);
        binding.videoBackground.setVideoURI(uri);
        binding.videoBackground.start();
    }

    private static void configureVideoPlayer(MediaPlayer mediaPlayer) {
        mediaPlayer.setLooping(true);
        mediaPlayer.setScreenOnWhilePlaying(false);
    }

    private void observeProjectorState() {
        // currentLanguageSubject updates the language button. translationReadySubject only logs
        // the language change.
        disposables.add(launchViewModel.currentLanguageSubject
                .subscribe(
                        WelcomeActivity.this::onTranslationLoaded,
                        WelcomeActivity.this::onTranslationError));

        disposables.add(launchViewModel.translationReadySubject
                .subscribe(
                        this::onLanguageSelected,
                        WelcomeActivity::ignoreError));
    }

    private static void ignoreAccountError( Throwable throwable) throws Exception {
    }

    private static void ignoreProjectorError(Throwable throwable) throws Exception {

    }

    private void handleActivationResult( Boolean activationChecked) throws Exception {
        // If not activated, ProjectorPairActivity opens with ACCOUNT_ACTIVATION and this screen
        // stays. If activated, pairing opens and this screen finishes.
        if (!activationChecked) {
            Intent accountActivationScreen = ProjectorPairActivity.createIntent(this, ProjectorPairActivity.NextScreen.ACCOUNT_ACTIVATION);
            startActivity(accountActivationScreen);
        } else {
            openProjectorPairing();
        }
    }

    /***
     * Show a message.
     * @param message Message text.
     */
    private void showMessage( String message) {
        UiHelperFragment uiHelperFragment = (UiHelperFragment) getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG);
        // Without the helper fragment the message is dropped silently.
        if (uiHelperFragment == null) {
            return;
        }
        uiHelperFragment.showMessage(message);
    }

    /**
     * If online, check whether an app update is required; otherwise show the consent dialog.
     */
    private void checkNetworkAndConnect() {
        if (NetworkUtils.isConnected(this)) {
            // The update result stream is subscribed before checkForUpdate is triggered.
            disposables.add(forceUpdateManager
                    .getUpdateRequired()
                    .subscribe(this::handleConnectionResult));
            forceUpdateManager.checkForUpdate();
        } else {
            // When offline, the update check is skipped and only the consent step runs.
            showLanguageDialog();
        }
    }

    private void onTranslationLoaded(Resource<Language> resource) throws Exception {
        // On success the button shows the language's abbreviation and strings refresh through
        // updateTranslation(false). Any other status falls back to the default language's
        // abbreviation and does not refresh strings.
        if (resource.getStatus() == Resource.Status2.SUCCESS) {
            binding.languageButton.setText(resource.getValue().getLanguageAbbreviation());
            updateTranslation(false);
        } else {
            binding.languageButton.setText(launchViewModel.getDefaultLanguage().getLanguageAbbreviation());
        }
    }

    private void onTranslationError( Throwable throwable) throws Exception {
        // A stream error gets the same fallback as a resource that is not a success.
        binding.languageButton.setText(launchViewModel.getDefaultLanguage().getLanguageAbbreviation());
    }

    private void onLanguageSelected( Language language) throws Exception {
        // The emitted Language is not read. The code logged is whatever the view model reports as
        // current.
        analyticsLogger.logLanguageChange(launchViewModel.getCurrentLanguageCode(), AnalyticsLogger.ScreenName.WelcomeScreen);
    }

    private static void ignoreError( Throwable throwable) throws Exception {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Store updates are observed only for the subscriptions app link, from onStart until
        // onStop clears them.
        if (isSubscriptionLink()) {
            subscriptionViewModel.observeStoreUpdates();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isSubscriptionLink()) {
            subscriptionViewModel.clearDisposables();
        }
    }
}
