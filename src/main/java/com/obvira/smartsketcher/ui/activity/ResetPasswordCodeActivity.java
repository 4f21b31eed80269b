/*
 * Drives the screen where the user types the password-reset code that was sent to them. onCreate
 * reads the user id and email from the launch intent and sends the user back to sign-in when they
 * are missing. It also makes sure a headless UiHelperFragment exists, because every message and
 * progress indicator here goes through that fragment. Each onResume subscribes to the view model's
 * verify-result, loading and resend-result streams, and onPause drops those subscriptions. A
 * verify click validates and stores the code, and a successful result opens ResetPasswordActivity
 * with the user id and that code.
 */
package com.obvira.smartsketcher.ui.activity;

import io.reactivex.disposables.CompositeDisposable;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.exception.SmartSketcherException;
import com.obvira.smartsketcher.ui.fragment.UiHelperFragment;
import com.obvira.smartsketcher.viewmodel.PasswordResetViewModel;
import com.obvira.smartsketcher.viewmodel.SoundEffectViewModel;

import app.api.response.ErrorResponse;
import app.core.Resource;
import app.core.ToastUtils;
import app.databinding.VerifyCodeBaseBinding;

public class ResetPasswordCodeActivity extends DataBindingActivity<VerifyCodeBaseBinding> {

    /**
     * Holds the view-model subscriptions; cleared on every pause so the container can be refilled
     * on resume, and disposed for good in onDestroy.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private PasswordResetViewModel resetPasswordViewModel;
    private SoundEffectViewModel soundEffectsViewModel;
    VerifyCodeBaseBinding binding;

    private String userId;
    private String userEmail;
    /**
     * Set only by onVerifyCodeClick, so it is null until the first verify request has been sent.
     */
    private String pendingCode;

    /**
     * Handles results from verifyCodeResult. Error inner codes 811, 812 and 702 each map to their own
     * string key, and any other inner code gets the generic failure key. Errors without details,
     * or of another type, show the exception's own message text instead of a key.
     */
    private void onVerifyCodeResult(final Resource dataResult) throws Exception {
        // The three branches are SUCCESS, an app-specific error whose inner code can be inspected,
        // and any other failure.
        if (dataResult.getStatus() == Resource.Status2.SUCCESS) {
            // The code sent with the verify request is forwarded, so edits made to the field while
            // the request was in flight are ignored. Without a stored code the field is read.
            final String code = pendingCode != null ? pendingCode : binding.codeInput.getText().trim();
            // The intent carries the user id and the code, so the next screen can send both with
            // the new password.
            final Intent intent = ResetPasswordActivity.createIntent(this, userId, code);
            startActivity(intent);
        } else if (dataResult.getError() instanceof SmartSketcherException) {
            final SmartSketcherException error = (SmartSketcherException) dataResult.getError();
            if (error.getDetails() != null) {
                final ErrorResponse errorResponse = error.getDetails();
                if (errorResponse.getInnerCode() == 811) {
                    showMessage("acc_forgot_password_code_incorrect");
                } else if (errorResponse.getInnerCode() == 812) {
                    showMessage("acc_forgot_password_code_expired");
                } else if (errorResponse.getInnerCode() == 702) {
                    showMessage("acc_forgot_password_code_sent_error_2");
                } else {
                    showMessage("err_generic_fail");
                }
            } else {
                showMessage(dataResult.getError().getMessage());
            }
        } else {
            showMessage(dataResult.getError().getMessage());
        }
    }

    /**
     * Handles results from resendCodeResult after a resend. Only inner code 702 has its own message
     * here; any other inner code gets the generic failure key.
     */
    private void onResendCodeResult(final Context context, final Resource dataResult) throws Exception {
        if (dataResult.getStatus() == Resource.Status2.SUCCESS) {
            ToastUtils.makeColoredToast(
                    context,
                    stringRepository.getString("acc_forgot_password_code_sent_info"),
                    Toast.LENGTH_LONG,
                    ContextCompat.getColor(context, R.color.btn_green)).show();
        } else if (dataResult.getError() instanceof SmartSketcherException) {
            final SmartSketcherException error = (SmartSketcherException) dataResult.getError();
            if (error.getDetails() != null) {
                if (error.getDetails().getInnerCode() == 702) {
                    showMessage("acc_forgot_password_code_sent_error_2");
                } else {
                    showMessage("err_generic_fail");
                }
            } else {
                showMessage(dataResult.getError().getMessage());
            }
        } else {
            showMessage(dataResult.getError().getMessage());
        }
    }

    /**
     * Both values go under the keys that onCreate reads back. CLEAR_TOP with SINGLE_TOP means that
     * if an instance is already in the task, the activities above it are removed and that instance
     * is reused rather than a second one being created.
     */
    public static Intent createIntent(Context context, final String userId, final String email) {
        final Intent intent = new Intent(context, ResetPasswordCodeActivity.class);
        intent.putExtra("KEY_USER_ID", userId);
        intent.putExtra("KEY_USER_EMAIL", email);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    protected void initStrings() {
        super.initStrings();
        showErrorText("acc_forgot_password_verify_your_acc");
        binding.passCodeInfo.setText(stringRepository.getString("acc_forgot_password_insert_code_info"));
        binding.codeInput.setTitle(stringRepository.getString("acc_forgot_password_code_input_title"));
        binding.codeInput.setHint(stringRepository.getString("enter_here"));
        binding.verifyButton.setText(stringRepository.getString("acc_forgot_password_verify_my_acc"));
        binding.resendCodeText.setText(stringRepository.getString("acc_forgot_password_code_resend"));
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.include_acc_forgot_password_code);
        binding = getBinding();
        // Without extras there is no user to verify, so the screen opens sign-in and closes. The
        // return skips all view-model and listener setup.
        final Bundle extras = getIntent().getExtras();
        if (extras == null) {
            startActivity(SignInActivity.createIntent(this));
            finish();
            return;
        }
        userId = extras.getString("KEY_USER_ID");
        userEmail = extras.getString("KEY_USER_EMAIL");
        // A missing or empty id is treated the same way.
        if (userId == null || userId.isEmpty()) {
            startActivity(SignInActivity.createIntent(this));
            finish();
            return;
        }
        // The resend label keeps its existing paint flags and gets an underline added on top.
        binding.resendCodeText.setPaintFlags(binding.resendCodeText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Both view models come from activity-scoped providers, so the same instances survive
        // configuration changes.
        this.resetPasswordViewModel = new ViewModelProvider(this, viewModelFactory).get(PasswordResetViewModel.class);
        this.soundEffectsViewModel = new ViewModelProvider(this, viewModelFactory).get(SoundEffectViewModel.class);
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // The helper is looked up by tag and added only when absent, so a fragment restored after
        // recreation is reused rather than duplicated. The add is committed asynchronously, so the
        // lookups in showMessage and setProgressVisible can still find nothing for a moment; both
        // methods guard against that.
        UiHelperFragment uiHelper = (UiHelperFragment) fragmentManager.findFragmentByTag(UiHelperFragment.TAG);
        if (uiHelper == null) {
            fragmentManager.beginTransaction().add(UiHelperFragment.newInstance(), UiHelperFragment.TAG).commit();
        }
        binding.verifyButton.setOnClickListener(this::onVerifyCodeClick);
        getBackButton().setOnClickListener(this::onBackClick);
        binding.resendCodeText.setOnClickListener(this::onResendCodeClick);
    }

    @Override
    protected void onDestroy() {
        // After dispose a CompositeDisposable rejects new additions, which is why pause uses clear
        // instead and only destroy disposes.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // clear cancels the subscriptions made in onResume but leaves the container usable.
        // Without it, every resume would stack another set of handlers and each result would be
        // handled several times.
        disposables.clear();
        super.onPause();
    }

    public void onResendCodeClick(View view) {
        this.soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);
        // A resend is keyed by the email, while verification is keyed by the user id.
        resetPasswordViewModel.resendCode(userEmail);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subscriptions are made on each resume to match the clear in onPause.
        observeVerifyResult();
        observeProgress();
        observeResendResult();
        // Focus goes to the code field only when nothing else has it, so focus restored after
        // recreation is kept.
        if (getCurrentFocus() == null) {
            binding.codeInput.requestFocus();
        }
    }

    /**
     * Empty input or input under 6 characters (after trimming) shows an error and sends nothing.
     */
    public void onVerifyCodeClick(View view) {
        // TextUtils.isEmpty catches only zero-length (or null) text, so whitespace-only input
        // reaches the trimmed length check. For example, "  12345 " trims to "12345", which has
        // length 5 and gets the too-short error.
        if (TextUtils.isEmpty(binding.codeInput.getText())) {
            binding.codeInput.showError(stringRepository.getString("acc_forgot_password_code_invalid"));
            return;
        } else {
            if (binding.codeInput.getText().trim().length() < 6) {
                binding.codeInput.showError(stringRepository.getString("acc_forgot_password_code_too_short"));
                return;
            }
        }
        this.soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);
        // The trimmed code is stored before the request goes out so that onVerifyCodeResult
        // forwards exactly what was verified.
        pendingCode = binding.codeInput.getText().trim();
        resetPasswordViewModel.verifyCode(userId, pendingCode);
    }

    private void observeProgress() {
        // Each loading value shows the progress indicator when true and dismisses it when false.
        this.disposables.add(
                resetPasswordViewModel.loading.subscribe(
                        aBoolean -> setProgressVisible(aBoolean)));
    }

    private void observeVerifyResult() {
        this.disposables.add(
                resetPasswordViewModel.verifyCodeResult.subscribe(
                        dataResult -> onVerifyCodeResult(dataResult)));
    }

    private void observeResendResult() {
        this.disposables.add(
                resetPasswordViewModel.resendCodeResult.subscribe(
                        dataResult -> onResendCodeResult(this, dataResult)));
    }

    /**
     * When the helper fragment is not attached yet, the message is dropped silently. The argument
     * is either a string key or an exception's message text, as supplied by the result handlers.
     */
    private void showMessage(String message) {
        final UiHelperFragment uiHelper = (UiHelperFragment) getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG);
        if (uiHelper == null) return;
        uiHelper.showMessage(message);
    }

    private void setProgressVisible(final boolean enabled) {
        final UiHelperFragment uiHelper = (UiHelperFragment) getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG);
        if (uiHelper == null) return;
        if (enabled) uiHelper.showProgress();
        else uiHelper.dismissProgress();
    }

    @Override
    protected void openPairingScreen() {
        startActivity(ProjectorPairActivity.createIntent(this, ProjectorPairActivity.NextScreen.SIGN_IN));
    }
}
