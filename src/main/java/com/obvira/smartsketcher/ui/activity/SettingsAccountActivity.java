/*
 * Runs the account settings screen and sends the user to the welcome screen after logout or
 * account deletion. onCreate binds the layout, gets the session, settings and language view
 * models, starts following the selected language, ensures a UiHelperFragment exists and wires the
 * click handlers. onResume subscribes to the opt-in state, loading, messages and the finish
 * signal. onPause clears the shared CompositeDisposable, which also holds the language and logout
 * subscriptions. Deletion goes through two steps: a yes/no dialog, whose YES opens a
 * DeleteAccountDialog, and a loading signal from the settings view model, which dismisses that
 * dialog and shows progress. A true finish signal then opens the welcome screen.
 */
package com.obvira.smartsketcher.ui.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.SmartSketcherApp;
import com.obvira.smartsketcher.domain.model.Language;
import com.obvira.smartsketcher.domain.model.User;
import com.obvira.smartsketcher.ui.fragment.UiHelperFragment;
import com.obvira.smartsketcher.viewmodel.AccountSettingsViewModel;
import com.obvira.smartsketcher.viewmodel.LanguageViewModel;
import com.obvira.smartsketcher.viewmodel.SessionViewModel;
import com.obvira.smartsketcher.viewmodel.SoundEffectViewModel;

import app.databinding.AccountFormBinding2;
import app.dialog.DeleteAccountDialog;
import app.dialog.YesNoDialog;
import app.repository.StringRepository;

import network.NetworkUtils;

/**
 * Account settings screen. It shows the user's name and email, the offers opt-in switch, logout and account
 * deletion.
 */
public class SettingsAccountActivity extends ProjectorPairBaseActivity {

    private final CompositeDisposable disposables = new CompositeDisposable();
    StringRepository stringRepository;
    private SessionViewModel accountViewModel;
    private AccountSettingsViewModel settingsViewModel;
    private LanguageViewModel languageViewModel;
    private AccountFormBinding2 binding;
    /**
     * This is prepended to the name and email fields. It holds U+200F, the Unicode right-to-left
     * mark, for right-to-left languages, and is empty otherwise.
     */
    private String textDirectionMark = "";
    /**
     * Kept outside the composite, so a pause does not cancel the listener on an open
     * delete-confirmation dialog. It is replaced each time a new dialog is shown.
     */
    private Disposable deleteDisposable;

    /**
     * Used as a filter, so only true finish signals get through.
     */
    private static boolean isTrue(final Boolean closeSignal) throws Exception {
        return closeSignal;
    }

    /**
     * The signal value is not used, because the filter has already passed only true values.
     */
    private void openWelcomeScreen(final Boolean closeSignal) throws Exception {
        final Intent intent = WelcomeActivity.createClearTopIntent(this);
        startActivity(intent);
    }

    private void updateOptInSwitch(final Boolean optedIn) throws Exception {
        binding.toggleSwitch.setChecked(optedIn);
    }

    private void onOptInToggleClick(final View view) {
        this.soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);
        binding.toggleSwitch.setChecked(!binding.toggleSwitch.isChecked());
        settingsViewModel.toggleNotifications(!binding.toggleSwitch.isChecked());
    }

    /**
     * Any choice other than YES_CLICK ends the flow. An existing DeleteAccountDialog is dismissed
     * first so that at most one is shown under that tag.
     */
    private void onDeleteConfirmed(final YesNoDialog.YesNoChoice yesNoChoice) throws Exception {
        if (yesNoChoice != YesNoDialog.YesNoChoice.YES_CLICK) {
            return;
        }
        DeleteAccountDialog dialogFragment = (DeleteAccountDialog) getSupportFragmentManager().findFragmentByTag(DeleteAccountDialog.TAG);
        if (dialogFragment != null)
            dialogFragment.dismiss();
        DeleteAccountDialog.newInstance().show(getSupportFragmentManager(), DeleteAccountDialog.TAG);
    }

    private void onLogoutSuccess() throws Exception {
        startActivity(WelcomeActivity.createClearTopIntent(this));
    }

    private void onLogoutError(Throwable throwable) throws Exception {
        // The text is fixed English and does not come from the string repository.
        Toast.makeText(this, "Error on logout", Toast.LENGTH_SHORT).show();
    }

    public static Intent createIntent(final Context context) {
        final Intent intent = new Intent(context, SettingsAccountActivity.class);
        // addFlags keeps any flags already on the intent and adds single-top.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    private void observeAccountDeleted() {
        this.disposables.add(
                settingsViewModel.finishSubject
                        .filter(closeSignal -> isTrue(closeSignal))
                        .subscribe(closeSignal -> openWelcomeScreen(closeSignal)));
    }

    private void observeErrorMessages() {
        this.disposables.add(
                settingsViewModel.messages.subscribe(
                        errorMessage -> showErrorMessage(errorMessage)));
    }

    private void observeProgress() {
        this.disposables.add(
                settingsViewModel.loadingSubject.subscribe(
                        loading -> setLoading(loading)));
    }

    private void showErrorMessage(String message) {
        final UiHelperFragment uiHelper = (UiHelperFragment) getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG);
        if (uiHelper == null) return;
        uiHelper.showMessage(message);
    }

    /**
     * When loading starts, the delete dialog is dismissed before progress is shown, and this
     * happens even if the helper fragment is not attached yet.
     */
    private void setLoading(final boolean enabled) {
        final UiHelperFragment uiHelper = (UiHelperFragment) getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG);
        if (enabled) {
            DeleteAccountDialog dialog = (DeleteAccountDialog) getSupportFragmentManager().findFragmentByTag(DeleteAccountDialog.TAG);
            if (dialog != null)
                dialog.dismiss();
            if (uiHelper == null) return;
            uiHelper.showProgress(false);
        } else {
            if (uiHelper == null) return;
            uiHelper.dismissProgress();
        }
    }

    @SuppressLint("CheckResult")
    private void observeLocaleDirection() {
        // Results are delivered on the main thread because the handler changes views and rewrites
        // every label.
        this.disposables.add(
                languageViewModel.getSelectedLanguage()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                language -> onLocaleDirectionChanged(language)));
    }

    private void onLocaleDirectionChanged(final Language language) throws Exception {
        if (language.getRightToLeft()) {
            binding.scrollView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            this.textDirectionMark = "\u200F";
        } else {
            this.textDirectionMark = "";
        }
        initStrings();
    }

    /**
     * Each value from the view model sets the switch, so the switch follows the stored opt-in
     * state.
     */
    public void observeMarketingOptIn() {
        this.disposables.add(
                settingsViewModel.observeNotificationEnabled()
                        .subscribe(
                                new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean optedIn) throws Exception {
                                        updateOptInSwitch(optedIn);
                                    }
                                }));
    }

    @Override
    protected void initStrings() {
        super.initStrings();
        binding.label2.setText(
                stringRepository.getString("set_account"));
        binding.label1.setText(
                stringRepository.getString("set_account_details"));
        binding.label5.setText(
                stringRepository.getString("acc_first_name"));
        binding.label6.setText(
                stringRepository.getString("acc_last_name"));
        binding.label4.setText(
                stringRepository.getString("acc_email"));
        binding.label7.setText(
                stringRepository.getString("set_logout"));
        binding.label3.setText(
                stringRepository.getString("set_delete_account"));

        binding.label8.setText(
                stringRepository.getString("acc_send_offers"));
        // When there is no signed-in user, the screen logs it, starts a logout (which leads to the
        // welcome screen on success) and leaves the name and email fields unfilled.
        final User currentUser = accountViewModel.getCurrentUser();
        if (currentUser == null) {
            SmartSketcherApp.logMessage("currentUser is null ! " + this.getClass().getName());
            onLogoutClick(null);
            return;
        }
        // TextUtils.concat joins the direction mark and the value without a separator.
        binding.firstInput.setText(TextUtils.concat(
                this.textDirectionMark, currentUser.getFirstName()));
        binding.secondInput.setText(TextUtils.concat(
                this.textDirectionMark, currentUser.getLastName()));
        binding.thirdInput.setText(TextUtils.concat(
                this.textDirectionMark, currentUser.getEmail()));
    }

    public void onBackClicked(View view) {
        this.soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.BACK);
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SmartSketcherApp.logMessage("Create view " + this.getClass().getName());
        // The account layout is inflated into the base activity's content container and attached
        // to it at once.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_settings_account, getContentContainer(), true);
        this.accountViewModel = new ViewModelProvider(this, viewModelFactory).get(SessionViewModel.class);
        this.settingsViewModel = new ViewModelProvider(this, viewModelFactory).get(AccountSettingsViewModel.class);
        this.languageViewModel = new ViewModelProvider(this, viewModelFactory).get(LanguageViewModel.class);
        // The language subscription is made here rather than in onResume, and it goes into the
        // same composite that onPause clears.
        observeLocaleDirection();
        observeKeyboard(binding.rootLayout);
        binding.toggleSwitch.setOnClickListener(this::onOptInToggleClick);
        final FragmentManager fragmentManager = getSupportFragmentManager();
        UiHelperFragment uiHelper = (UiHelperFragment) fragmentManager.findFragmentByTag(UiHelperFragment.TAG);
        if (uiHelper == null) {
            // The add is committed asynchronously, which is why showErrorMessage and setLoading
            // check for a missing helper.
            fragmentManager.beginTransaction().add(UiHelperFragment.newInstance(), UiHelperFragment.TAG).commit();
        }
        binding.actionButton.setOnClickListener(this::onBackClicked);
        binding.frameTwo.setOnClickListener(this::onLogoutClick);
        binding.frameOne.setOnClickListener(this::onDeleteClick);
    }

    public void onDeleteClick(View view) {
        this.soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);

        // With no network, only a toast is shown and no dialog opens.
        if (NetworkUtils.isInternetAvailable(this)) {
            YesNoDialog dialogFragment = (YesNoDialog) getSupportFragmentManager().findFragmentByTag(YesNoDialog.TAG);
            if (dialogFragment != null)
                dialogFragment.dismiss();
            final YesNoDialog settingsFragment = YesNoDialog.newInstanceWithNegative(
                    "set_acc_delete_message", "delete", "cancel");
            settingsFragment.allowWide = true;
            settingsFragment.show(getSupportFragmentManager(), YesNoDialog.TAG);
            // The listener on an earlier dialog is disposed first, so one YES can never start the
            // delete step twice.
            if (deleteDisposable != null && !deleteDisposable.isDisposed())
                deleteDisposable.dispose();
            deleteDisposable = settingsFragment.resultSubject.subscribe(yesNoChoice -> {
                onDeleteConfirmed(yesNoChoice);
            });
        } else
            Toast.makeText(this, stringRepository.getString("err_net_not_connected"), Toast.LENGTH_SHORT).show();
    }

    public void onLogoutClick(View view) {
        this.soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);
        // Logout's completion and error both go through this subscription. Because it sits in the
        // composite, a pause before completion cancels it.
        disposables.add(accountViewModel.logout()
                .subscribe(
                        () -> onLogoutSuccess(),
                        throwable -> onLogoutError(throwable)));
    }

    @Override
    protected void onPause() {
        SmartSketcherApp.logMessage("Pause view " + this.getClass().getName());
        disposables.clear();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SmartSketcherApp.logMessage("Resume view " + this.getClass().getName());
        // These four subscriptions are re-created on each resume to match the clear in onPause.
        observeMarketingOptIn();
        observeProgress();
        observeErrorMessages();
        observeAccountDeleted();
    }
}
