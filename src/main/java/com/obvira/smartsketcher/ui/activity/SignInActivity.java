/*
 * Handles the sign-in screen. A sign-in click builds a MultiForm from the email and password
 * fields, with email and at-least-five password validation, and passes it to
 * SessionViewModel.signIn. Results come back on view-model streams that are subscribed in onResume
 * and dropped in onPause. Validation results put errors on the fields, loading toggles the
 * tap-trap view and the button spinner, and messages go through a UiHelperFragment. The session
 * status decides between the main screen and account activation. Back opens the welcome screen
 * instead of closing this activity.
 */
package com.obvira.smartsketcher.ui.activity;

import io.reactivex.disposables.CompositeDisposable;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.SmartSketcherApp;
import com.obvira.smartsketcher.domain.model.MultiForm;
import com.obvira.smartsketcher.domain.model.ValidableString;
import com.obvira.smartsketcher.ui.fragment.UiHelperFragment;
import com.obvira.smartsketcher.viewmodel.SessionViewModel;
import com.obvira.smartsketcher.viewmodel.SoundEffectViewModel;
import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import app.core.Singleton;
import app.databinding.SignInBinding;

public class SignInActivity extends DataBindingActivity<SignInBinding> {

    private final CompositeDisposable disposables = new CompositeDisposable();
    ViewModelProviderFactory viewModelFactory;
    private SessionViewModel authViewModel;
    private SoundEffectViewModel soundEffectsViewModel;
    SignInBinding binding;

    /**
     * Reached through click events from the password input; the event value itself is ignored.
     */
    private void openForgotPasswordScreen(Singleton clickEvent) throws Exception {
        final Intent intent = ForgotPasswordActivity.createIntent(this);
        startActivity(intent);
    }

    /**
     * An ERROR status starts no screen. ACTIVE opens the main screen, and every other status opens
     * account activation.
     */
    private void onSessionStatus(final SessionViewModel.SessionStatus sessionStatus) throws Exception {
        if (sessionStatus == SessionViewModel.SessionStatus.ERROR) return;
        if (sessionStatus == SessionViewModel.SessionStatus.ACTIVE) {
            final Intent intent = MainActivity.intentForNewTask(this);
            startActivity(intent);
        } else {
            final Intent intent = AccountActivationActivity.createIntent(this);
            startActivity(intent);
        }
    }

    public static Intent createIntent(Context context) {
        final Intent intent = new Intent(context, SignInActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing sign-in instance in the task and removes
        // the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    private void observeErrorMessages() {
        this.disposables.add(
                authViewModel.messageSubject.subscribe(
                        errorMessage -> showMessage(errorMessage)));
    }

    private void observeLoading() {
        this.disposables.add(
                authViewModel.loadingSubject.subscribe(
                        enabled -> setLoading(enabled)));
    }

    private void observeForgotPasswordClicks() {
        this.disposables.add(
                binding.passwordInput.getClicks()
                        .subscribe(
                                clickEvent -> openForgotPasswordScreen(clickEvent)));
    }

    private void observeValidationErrors() {
        // Each form result is checked field by field and only invalid fields get an error.
        this.disposables.add(
                authViewModel.resultSubject.subscribe(multiForm -> showValidationErrors(multiForm)));
    }

    private void observeAuthResult() {
        this.disposables.add(
                authViewModel.statusSubject.subscribe(sessionStatus -> onSessionStatus(sessionStatus)));
    }

    private void showMessage(String message) {
        final UiHelperFragment uiHelper = (UiHelperFragment) getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG);
        if (uiHelper == null) return;
        uiHelper.showMessage(message);
    }

    /**
     * Valid fields are left untouched, so this method does not remove an error shown earlier.
     */
    private void showValidationErrors(final MultiForm multiForm) {
        if (!multiForm.getEmail().isValid()) {
            binding.emailInput.showError(
                    stringRepository.getString(multiForm.getEmail().getErrorStringKey()));
        }
        if (!multiForm.getPassword().isValid()) {
            binding.passwordInput.showError(
                    stringRepository.getString(multiForm.getPassword().getErrorStringKey()));
        }
    }

    private void setLoading(final boolean enabled) {
        // The tap-trap view is shown only while loading, alongside the spinner on the sign-in
        // button.
        getTapTrapView().setVisibility(enabled ? View.VISIBLE : View.GONE);
        if (enabled) binding.signInButton.startLoading();
        else binding.signInButton.stopLoading();
    }

    @Override
    protected void initStrings() {
        super.initStrings();
        showErrorText("acc_sign_in_title");
        binding.emailInput.setTitle(this.stringRepository.getString("acc_email"));
        binding.emailInput.setHint(this.stringRepository.getString("acc_email_tip_enter"));
        binding.passwordInput.setTitle(this.stringRepository.getString("acc_password"));
        binding.passwordInput.setHint(this.stringRepository.getString("acc_password_tip_enter"));
        binding.signInButton.setText(this.stringRepository.getString("sign_in"));
        binding.noAccountButton.setText(this.stringRepository.getString("acc_no_account_create"));
        binding.forgotPasswordButton.setText(this.stringRepository.getString("acc_forgot"));
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        this.soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.BACK);
        startActivity(WelcomeActivity.createNewTaskIntent(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is set before super.onCreate so it is already in place while the base class's
        // onCreate runs.
        this.isTablet = true;
        super.onCreate(savedInstanceState);
        SmartSketcherApp.logMessage("Create view " + this.getClass().getName());
        inflateContent(R.layout.include_acc_sign_in_form);
        binding = getBinding();
        this.authViewModel = new ViewModelProvider(this, viewModelFactory).get(SessionViewModel.class);
        this.soundEffectsViewModel = new ViewModelProvider(this, viewModelFactory).get(SoundEffectViewModel.class);
        binding.noAccountButton.setPaintFlags(binding.noAccountButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.forgotPasswordButton.setPaintFlags(binding.forgotPasswordButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        final FragmentManager fragmentManager = getSupportFragmentManager();
        UiHelperFragment uiHelper = (UiHelperFragment) fragmentManager.findFragmentByTag(UiHelperFragment.TAG);
        if (uiHelper == null) {
            // The add is committed asynchronously, so showMessage guards against the helper not
            // being attached yet.
            fragmentManager.beginTransaction().add(UiHelperFragment.newInstance(), UiHelperFragment.TAG).commit();
        }
        binding.signInButton.showIcon();
        binding.noAccountButton.setOnClickListener(this::onNoAccountClicked);
        binding.signInButton.setOnClickListener(this::onSignInClick);
        binding.forgotPasswordButton.setOnClickListener(this::onForgotPasswordClick);
        getBackButton().setOnClickListener(this::onBackClick);
    }

    public void onForgotPasswordClick(View view) {
        // Unlike the no-account link, this handler plays no click sound.
        final Intent intent = ForgotPasswordActivity.createIntent(this);
        startActivity(intent);
    }

    public void onNoAccountClicked(View view) {
        this.soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);
        final Intent intent = AccountCreationActivity.createIntent(this);
        startActivity(intent);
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
        // The email field gets focus only when nothing else has it, so restored focus is kept.
        if (getCurrentFocus() == null) {
            binding.emailInput.requestFocus();
        }
        // All five subscriptions are re-created on each resume to match the clear in onPause.
        observeValidationErrors();
        observeLoading();
        observeErrorMessages();
        observeForgotPasswordClicks();
        observeAuthResult();
    }

    public void onSignInClick(View view) {
        this.soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);
        // The keyboard is hidden before the request so the loading state and any field errors are
        // not covered.
        hideSoftInput();
        final MultiForm signInForm = new MultiForm.MultiFormBuilder(MultiForm.MultiFormKind.SIGN_IN)
                .setEmail(new ValidableString(binding.emailInput.getText(), ValidableString.ValidationType.IS_EMAIL))
                .setPassword(new ValidableString(binding.passwordInput.getText(), ValidableString.ValidationType.PASS_AT_LEAST_FIVE))
                .build();
        // Validation runs in the view model, and failures come back through resultSubject as field
        // errors.
        authViewModel.signIn(signInForm);
    }

    @Override
    protected void openPairingScreen() {
        startActivity(ProjectorPairActivity.createIntent(this, ProjectorPairActivity.NextScreen.SIGN_IN));
    }
}
