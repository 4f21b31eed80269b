/*
 * Collects a new password twice, builds a password-reset form from both fields and passes it, with
 * the user id and recovery code from the intent, to PasswordResetViewModel. Replies come back on
 * two streams that are subscribed in onResume and cleared in onPause. The reset result either
 * shows a success dialog leading to sign-in or an error message, and the invalid-form stream marks
 * the failing fields. Messages go through a UiHelperFragment attached in onCreate. A missing
 * extras bundle or user id sends the user straight to sign-in.
 */
package com.obvira.smartsketcher.ui.activity;

import io.reactivex.disposables.CompositeDisposable;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.domain.model.AuthForm;
import com.obvira.smartsketcher.domain.model.ValidableString;
import com.obvira.smartsketcher.exception.SmartSketcherException;
import com.obvira.smartsketcher.ui.fragment.UiHelperFragment;
import com.obvira.smartsketcher.viewmodel.PasswordResetViewModel;
import com.obvira.smartsketcher.viewmodel.SoundEffectViewModel;
import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import app.dialog.BaseDialogFragment;
import app.dialog.YesNoDialog;

import app.core.Resource;

import app.api.response.ErrorResponse;

import app.databinding.ResetPasswordBaseBinding;

import javax.inject.Inject;

public class ResetPasswordActivity extends DataBindingActivity<ResetPasswordBaseBinding> {

    @Inject
    ViewModelProviderFactory viewModelFactory;

    private PasswordResetViewModel viewModel;
    private SoundEffectViewModel soundEffectsViewModel;
    /**
     * Required; onCreate leaves for sign-in when it is null or empty.
     */
    private String userId;
    /**
     * Read without a check, so it is null when the launching intent had no KEY_CODE extra.
     */
    private String recoveryCode;

    ResetPasswordBaseBinding binding;

    /**
     * Holds the result, validation and success-dialog subscriptions. It is cleared in onPause and
     * refilled in onResume.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflateContent(R.layout.include_acc_reset_password);
        binding = getBinding();

        Bundle bundle = getIntent().getExtras();
        // With no extras there is nothing to reset, so the screen forwards to sign-in and finishes
        // before any view model is created.
        if (bundle == null) {
            startActivity(SignInActivity.createIntent(this));
            finish();
            return;
        }

        userId = bundle.getString("KEY_USER_ID");
        if (userId == null || userId.isEmpty()) {
            startActivity(SignInActivity.createIntent(this));
            finish();
            return;
        }

        recoveryCode = bundle.getString("KEY_CODE");

        viewModel = new ViewModelProvider(this, viewModelFactory).get(PasswordResetViewModel.class);
        soundEffectsViewModel = new ViewModelProvider(this, viewModelFactory).
                get(SoundEffectViewModel.class);

        UiHelperFragment fragment = (UiHelperFragment)
                getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG);

        // The fragment is added only if absent, so a recreated activity reuses the restored one
        // instead of adding a second under the same tag.
        if (fragment == null) {
            getSupportFragmentManager().beginTransaction().
                    add(UiHelperFragment.newInstance(), UiHelperFragment.TAG).
                    commit();
        }

        getBackButton().setOnClickListener(this::onBackClick);
        binding.resetButton.setOnClickListener(this::onResetClick);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Focus moves to the first field only when nothing has focus, so a field that had focus
        // before the pause keeps it.
        if (getCurrentFocus() == null) {
            binding.newPasswordInput.requestFocus();
        }

        observeResetResult();
        observeValidation();
    }

    @Override
    protected void onPause() {
        // Dropping the subscriptions here and re-adding them in onResume keeps exactly one
        // subscription per stream.
        disposables.clear();
        super.onPause();
    }

    @Override
    protected void initStrings() {
        super.initStrings();
        showErrorText("acc_forgot_password");
        binding.infoText.setText(stringRepository.getString("acc_verified_info"));
        binding.newPasswordInput.setTitle(stringRepository.getString("acc_new_password"));
        binding.newPasswordInput.setHint(stringRepository.getString("acc_password_tip_enter"));
        binding.newPasswordCheckInput.setTitle(stringRepository.getString("acc_new_password_re"));
        binding.newPasswordCheckInput.setHint(stringRepository.getString("acc_password_tip_enter"));
        binding.resetButton.setText(stringRepository.getString("acc_reset_password"));
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    public void onResetClick(View view) {
        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);
        // Both fields use the same at-least-five rule. Invalid fields come back through
        // invalidForm to showValidationErrors.
        AuthForm form = new AuthForm.
                AuthFormBuilder(AuthForm.FormType.PASSWORD_RESET).
                setPassword(new ValidableString(
                        binding.newPasswordInput.getText(),
                        ValidableString.ValidationType.PASS_AT_LEAST_FIVE)).
                setPasswordCheck(new ValidableString(
                        binding.newPasswordCheckInput.getText(),
                        ValidableString.ValidationType.PASS_AT_LEAST_FIVE)).
                build();

        // Replies arrive on resetPasswordResult for the server outcome or on invalidForm for
        // fields that fail validation.
        viewModel.resetPassword(form, userId, recoveryCode);
    }

    @Override
    public void onBackPressed() {
        // Goes to sign-in through its clear-top intent instead of the default back handling.
        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.BACK);
        startActivity(SignInActivity.createIntent(this));
    }

    private void observeResetResult() {
        disposables.add(viewModel.resetPasswordResult.
                subscribe(this::onPasswordResetResult, this::onError));
    }

    /**
     * On success, a one-button dialog is shown and its result leads to sign-in. A
     * SmartSketcherException with details is mapped by inner code: 811 to the incorrect-code key,
     * 812 to the expired-code key, 829 to the short-password key, and any other code to the
     * generic failure key. Other errors pass their own message as the key.
     */
    private void onPasswordResetResult(Resource result) throws Exception {
        if (result.getStatus() == Resource.Status2.SUCCESS) {

            YesNoDialog dialog = YesNoDialog.newInstance(
                    "acc_password_recovery_successfull", "ok");
            dialog.show(getSupportFragmentManager(),
                    YesNoDialog.TAG);
            // Any choice on the dialog leads to sign-in. The subscription is added to disposables
            // so that onPause ends it.
            disposables.add(dialog.resultSubject.
                    subscribe(this::onRecoveryDialogClosed));

        } else if (result.getError() instanceof SmartSketcherException &&
                ((SmartSketcherException) result.getError()).
                        getDetails() != null) {
            SmartSketcherException e = ((SmartSketcherException)
                    result.getError());
            ErrorResponse detailed = e.getDetails();

            if (detailed.getInnerCode() == 811) {
                showMessageDialog("acc_forgot_password_code_incorrect");
            } else if (detailed.getInnerCode() == 812) {
                showMessageDialog("acc_forgot_password_code_expired");
            } else if (detailed.getInnerCode() == 829) {
                showMessageDialog("acc_input_pass_short_error");
            } else {
                showMessageDialog("err_generic_fail");
            }
        } else {
            showMessageDialog(result.getError().getMessage());
        }
    }

    private void onRecoveryDialogClosed(YesNoDialog.YesNoChoice result) throws Exception {
        startActivity(SignInActivity.createIntent(this));
    }

    private void observeValidation() {
        disposables.add(viewModel.invalidForm.
                subscribe(this::showValidationErrors));
    }

    /**
     * Each field is checked separately, so both can show an error at once, with text looked up
     * from the key the form supplies. Valid fields are left untouched, so an earlier error on them
     * is not cleared here.
     */
    private void showValidationErrors(AuthForm form) {
        if (!form.getPassword().isValid()) {
            binding.newPasswordInput.
                    showError(stringRepository.getString(form.
                            getPassword().
                            getErrorStringKey()));
        }

        if (!(form.getPasswordCheck().isValid())) {
            binding.newPasswordCheckInput.
                    showError(stringRepository.getString(form.
                            getPasswordCheck().
                            getErrorStringKey()));
        }
    }

    /**
     * Returns null when the helper fragment is not attached, for example before the add committed
     * in onCreate has run. Callers here ignore the return value.
     */
    private BaseDialogFragment showMessageDialog(String messageKey) {
        UiHelperFragment fragment = (UiHelperFragment)
                getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG);

        if (fragment == null) {
            return null;
        }

        return fragment.showMessage(messageKey);
    }

    /**
     * Packs the user id and recovery code that onCreate reads back. The flags reuse an existing
     * instance in the task instead of stacking a new one.
     */
    public static Intent createIntent(Context context, String userId, String code) {
        Intent i = new Intent(context, ResetPasswordActivity.class);
        i.putExtra("KEY_USER_ID", userId);
        i.putExtra("KEY_CODE", code);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return i;
    }

    @Override
    protected void openPairingScreen() {
        // Passes NextScreen.SIGN_IN, so pairing started from this screen ends on sign-in.
        startActivity(ProjectorPairActivity.createIntent(this, ProjectorPairActivity.NextScreen.SIGN_IN));
    }
}
