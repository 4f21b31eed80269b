/*
 * Runs the account-activation screen, where the user waits for their account to be confirmed.
 * ResendViewModel pushes four streams: sending state, messages, the activation result and the
 * resend countdown. onResume subscribes to them and onPause drops them, so the screen only reacts
 * while it is visible. Continue asks the view model to check activation status, and a confirmed
 * result logs the end of onboarding and opens the main screen. The resend link opens a dialog
 * whose YES choice triggers another confirmation, and the countdown keeps the link disabled until
 * it ends.
 */
package com.obvira.smartsketcher.ui.activity;

import io.reactivex.disposables.CompositeDisposable;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.SmartSketcherApp;
import com.obvira.smartsketcher.ui.fragment.UiHelperFragment;
import com.obvira.smartsketcher.viewmodel.ResendViewModel;
import com.obvira.smartsketcher.viewmodel.SoundEffectViewModel;

import app.dialog.ResendEmailDialog;

import app.databinding.ActivationBaseBinding;

import app.analytics.AnalyticsLogger;

import javax.inject.Inject;

public class AccountActivationActivity extends DataBindingActivity<ActivationBaseBinding> {

    @Inject
    AnalyticsLogger analyticsLogger;

    private ResendViewModel accountViewModel;
    private SoundEffectViewModel soundEffectsViewModel;
    /**
     * Set in onCreate; every view access below assumes onCreate has already run.
     */
    private ActivationBaseBinding binding2;
    /**
     * Holds every stream subscription of this screen, including resend-dialog choices; it is
     * cleared on pause and refilled on resume.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Only a true value acts; false leaves the user on this screen to try again.
     */
    private void onActivationConfirmed(Boolean change) throws Exception {
        if (change) {
            analyticsLogger.logOnBoardingEnd("Registration", AnalyticsLogger.ScreenName.NONE);
            startActivity(MainActivity.intentForNewTask(this));
            finish();
        }
    }

    /**
     * Zero means the countdown has ended, so the link gets its label back and becomes clickable.
     * Any other value is shown as elapsed time with clicks disabled, e.g. 75 becomes "01:15".
     */
    private void showResendTimer(Long seconds) throws Exception {
        if (seconds == 0) {
            binding2.resendEmailButton.setClickable(true);
            binding2.resendEmailButton.setText(stringRepository.getString2("acc_conf_resend"));
        } else {
            String text = DateUtils.formatElapsedTime(seconds);
            binding2.resendEmailButton.setText(text);
            binding2.resendEmailButton.setClickable(false);
        }
    }

    /**
     * Any choice dismisses the dialog, but only YES_CLICK sends another confirmation.
     */
    private void onDialogAction(ResendEmailDialog dialog, ResendEmailDialog.ResendEmailChoice choice) throws Exception {
        if (choice == ResendEmailDialog.ResendEmailChoice.YES_CLICK) {
            accountViewModel.resendConfirmation(this);
        }
        dialog.dismiss();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, AccountActivationActivity.class);
    }

    private void observeActivation() {
        disposables.add(accountViewModel.activationChecked.subscribe(this::onActivationConfirmed));
    }

    private void observeMessages() {
        disposables.add(accountViewModel.message.subscribe(this::showTranslatedMessage));
    }

    private void observeLoading() {
        disposables.add(accountViewModel.sending.subscribe(this::showLoading));
    }

    private void observeResendTimer() {
        disposables.add(accountViewModel.countdown.subscribe(this::showResendTimer));
    }

    /**
     * A message arriving before the helper fragment is attached is dropped, since the add
     * transaction in onCreate commits asynchronously.
     */
    private void showTranslatedMessage(String message) {
        UiHelperFragment fragment = (UiHelperFragment) getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG);
        if (fragment == null) {
            return;
        }
        fragment.showTranslatedMessage(message);
    }

    /**
     * The tap-trap view is visible exactly while loading, paired with the continue button's
     * loading state.
     */
    private void showLoading(boolean loading) {
        getTapTrapView().setVisibility(loading ? View.VISIBLE : View.GONE);
        if (loading) {
            binding2.continueButton.startLoading();
        } else {
            binding2.continueButton.stopLoading();
        }
    }

    @Override
    protected void initStrings() {
        super.initStrings();

        getTitleView().setVisibility(View.INVISIBLE);

        binding2.titleText.setText(stringRepository.getString2("acc_conf_title"));
        binding2.infoText.setText(stringRepository.getString2("acc_conf_msg"));
        binding2.continueButton.setText(stringRepository.getString2("c_ontinue"));
        binding2.resendEmailButton.setText(stringRepository.getString2("acc_conf_resend"));

        getBackButton().setOnClickListener(this::onBackClick);
        binding2.continueButton.setOnClickListener(this::onContinueClick);
        binding2.resendEmailButton.setOnClickListener(this::onResendEmailClick);
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.BACK);
        startActivity(WelcomeActivity.createClearTopIntent(this));
        finish();
    }

    public void onContinueClick(View view) {
        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);
        accountViewModel.checkActivationStatus(this, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SmartSketcherApp.logMessage("Create view " + this.getClass().getName());

        inflateContent(R.layout.include_acc_activation);

        // Logs an inflation failure before rethrowing it, so it reaches the app log as well as the
        // crash.
        try {
            binding2 = getBinding();
        } catch (Exception e) {
            SmartSketcherApp.logMessage("Inflate exception: " + e.getMessage());
            throw e;
        }
        accountViewModel = new ViewModelProvider(this, viewModelFactory).get(ResendViewModel.class);
        soundEffectsViewModel = new ViewModelProvider(this, viewModelFactory).get(SoundEffectViewModel.class);

        // Adds the helper fragment only if it is absent, because after recreation the fragment
        // manager restores the earlier instance and a second add would duplicate it.
        if ((UiHelperFragment) getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG) == null) {
            getSupportFragmentManager().beginTransaction().add(UiHelperFragment.newInstance(),
                    UiHelperFragment.TAG).commit();
        }

        binding2.resendEmailButton.setPaintFlags(binding2.resendEmailButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        initStrings();

        // Step indicator with three pages, with this screen marking page index 2.
        getProgressIndicator().setPagesCount(3);
        getProgressIndicator().setCurrentPage(2);
        getProgressIndicator().setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        SmartSketcherApp.logMessage("Pause view " + this.getClass().getName());
        // Clearing rather than disposing keeps the container usable for the subscriptions onResume
        // adds again.
        disposables.clear();
        super.onPause();
    }

    public void onResendEmailClick(View view) {
        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);
        ResendEmailDialog emailDialog = ResendEmailDialog.newInstance();
        emailDialog.show(getSupportFragmentManager(), ResendEmailDialog.TAG);
        // The dialog's choice subscription shares the screen's container, so a pause also stops
        // listening to an open dialog.
        disposables.add(emailDialog.choiceSubject.subscribe(choice -> onDialogAction(emailDialog, choice)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        SmartSketcherApp.logMessage("Resume view " + this.getClass().getName());
        // Subscribes before restoreCountdown so that any countdown value it pushes reaches
        // showResendTimer.
        observeLoading();
        observeMessages();
        observeActivation();
        observeResendTimer();
        accountViewModel.restoreCountdown();
    }

    @Override
    protected void openPairingScreen() {
        // Passes ACCOUNT_ACTIVATION so the pairing screen knows which screen follows it.
        startActivity(ProjectorPairActivity.createIntent(this, ProjectorPairActivity.NextScreen.ACCOUNT_ACTIVATION));
    }
}
