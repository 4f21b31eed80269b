/*
 * Lets a user request a password-reset code for an email address. Pressing send builds a
 * code-request form and hands it to PasswordResetViewModel. The outcome comes back through three
 * streams: loading, validation and result. On success the reset-code screen opens with the
 * returned user id. On failure a message is shown through a headless UiHelperFragment, which also
 * shows the progress indicator. The streams are subscribed in onResume and cleared in onPause.
 */
package com.obvira.smartsketcher.ui.activity;

import io.reactivex.disposables.CompositeDisposable;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.api.response.ErrorResponse;
import app.api.response.UserIdResponse;
import app.core.Resource;
import app.dialog.BaseDialogFragment;
import app.databinding.ForgotPassBinding;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.domain.model.AuthForm;
import com.obvira.smartsketcher.domain.model.ValidableString;
import com.obvira.smartsketcher.exception.SmartSketcherException;
import com.obvira.smartsketcher.ui.fragment.UiHelperFragment;
import com.obvira.smartsketcher.viewmodel.SoundEffectViewModel;
import com.obvira.smartsketcher.viewmodel.PasswordResetViewModel;
import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

public class ForgotPasswordActivity extends DataBindingActivity<ForgotPassBinding> {

    ViewModelProviderFactory viewModelFactory;
    ForgotPassBinding binding;
    private PasswordResetViewModel forgotPasswordViewModel;
    private SoundEffectViewModel soundEffectsViewModel;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Email captured when send was pressed, so the next screen gets the address actually submitted
     * even if the field was edited while the request ran.
     */
    private String sentEmail;

    private void onSendCodeResult(Resource<UserIdResponse> userIdResponse) throws Exception {
        // When the request fails, a SmartSketcherException with details is mapped by its inner
        // code: 825 gives the unknown-email message, 702 gives the code-sent error and any other
        // code gives a generic failure. Errors without details show their own message text.
        if (userIdResponse.getStatus() == Resource.Status2.SUCCESS) {
            UserIdResponse response = userIdResponse.getValue();
            // Falls back to the current field text if no email was captured by a send click.
            startActivity(ResetPasswordCodeActivity.createIntent(this, response.getUserId(), sentEmail != null ? sentEmail : binding.emailInput.getText()));
        } else if (userIdResponse.getError() instanceof SmartSketcherException) {
            SmartSketcherException exception = (SmartSketcherException) userIdResponse.getError();
            if (exception.getDetails() != null) {
                ErrorResponse details = exception.getDetails();
                if (details.getInnerCode().intValue() == 825) {
                    showMessage("acc_forgot_password_unknown_email");
                } else if (details.getInnerCode().intValue() == 702) {
                    showMessage("acc_forgot_password_code_sent_error");
                } else {
                    showMessage("err_generic_fail");
                }
            } else {
                showMessage(userIdResponse.getError().getMessage());
            }
        } else {
            showMessage(userIdResponse.getError().getMessage());
        }
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings back an existing instance of this screen and removes any
     * activities above it, rather than stacking a second copy.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, ForgotPasswordActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    private void subscribeProgress() {
        disposables.add(forgotPasswordViewModel.loading.subscribe(this::setProgressVisible));
    }

    private void subscribeResult() {
        disposables.add(forgotPasswordViewModel.codeRequestResult.subscribe(this::onSendCodeResult));
    }

    private void subscribeValidation() {
        disposables.add(forgotPasswordViewModel.invalidForm.subscribe(this::showValidationError));
    }

    /**
     * Returns null when the helper fragment is not found; the fragment is added with an
     * asynchronous commit in onCreate, so it may not be found until that transaction has run.
     */
    private BaseDialogFragment showMessage(String s) {
        UiHelperFragment fragment = (UiHelperFragment) getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG);
        if (fragment != null) {
            return fragment.showMessage(s);
        }
        return null;
    }

    /**
     * Only the email field is checked; a valid email leaves the input unchanged, and an invalid
     * one shows the error text found under that field's error key.
     */
    private void showValidationError(AuthForm authForm) {
        if (authForm.getEmail().isValid()) {
            return;
        }
        binding.emailInput.showError(stringRepository.getString(authForm.getEmail().getErrorStringKey()));
    }

    /**
     * Progress changes are dropped if the helper fragment is not attached.
     */
    private void setProgressVisible(boolean visible) {
        UiHelperFragment fragment = (UiHelperFragment) getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG);
        if (fragment == null) {
            return;
        }
        if (visible) {
            fragment.showProgress();
        } else {
            fragment.dismissProgress();
        }
    }

    @Override
    protected void initStrings() {
        super.initStrings();
        showErrorText("acc_forgot_password");
        binding.noAccountText.setText(stringRepository.getString("acc_forgot_password_info"));
        binding.emailInput.setTitle(stringRepository.getString("acc_email"));
        binding.emailInput.setHint(stringRepository.getString("acc_email_tip_enter"));
        binding.sendEmailButton.setText(stringRepository.getString("acc_send_verification_mail"));
        binding.infoText.setText(stringRepository.getString("acc_no_account_create"));
    }

    public void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.BACK);
        startActivity(SignInActivity.createIntent(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isTablet = true;
        super.onCreate(savedInstanceState);

        inflateContent(R.layout.include_acc_forgot_password);
        binding = getBinding();

        forgotPasswordViewModel = new ViewModelProvider(this, viewModelFactory).get(PasswordResetViewModel.class);
        soundEffectsViewModel = new ViewModelProvider(this, viewModelFactory).get(SoundEffectViewModel.class);

        // ORs bit 8 into the text's existing paint flags, keeping the other flags set.
        binding.infoText.setPaintFlags(binding.infoText.getPaintFlags() | 8);

        // The helper fragment is added only when missing, so a recreated activity reuses the one
        // the fragment manager restored.
        if (getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(UiHelperFragment.newInstance(), UiHelperFragment.TAG)
                    .commit();
        }

        binding.infoText.setOnClickListener(this::onNoAccountClicked);
        getBackButton().setOnClickListener(this::onBackClick);
        binding.sendEmailButton.setOnClickListener(this::onSendMailClick);
    }

    public void onNoAccountClicked(View v) {
        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);
        startActivity(AccountCreationActivity.createIntent(this));
    }

    @Override
    protected void onPause() {
        disposables.clear();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        subscribeResult();
        subscribeValidation();
        subscribeProgress();

        // Focuses the email input on resume unless another view already holds focus.
        if (getCurrentFocus() == null) {
            binding.emailInput.requestFocus();
        }
    }

    public void onSendMailClick(View v) {
        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);
        sentEmail = binding.emailInput.getText();
        // Wraps the entered text as an email-validated string in a code-request form; the view
        // model reports invalid input through invalidForm.
        AuthForm authForm = new AuthForm.AuthFormBuilder(AuthForm.FormType.CODE_REQUEST)
                .setEmail(new ValidableString(sentEmail, ValidableString.ValidationType.IS_EMAIL))
                .build();
        this.forgotPasswordViewModel.requestCode(authForm);
    }

    @Override
    protected void openPairingScreen() {
        startActivity(ProjectorPairActivity.createIntent(
                this, ProjectorPairActivity.NextScreen.SIGN_IN));
    }

}
