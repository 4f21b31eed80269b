/*
 * Runs the account-creation form. onNextClick packs the six text fields, the offers checkbox and
 * the current language code into a MultiForm and hands it to RegistrationViewModel.submitForm.
 * Results come back on subjects subscribed in onResume. submitSubject carries per-field validity,
 * shown as field errors; successSubject opens the consent dialog, where a true answer calls
 * emitValidatedForm; confirmSubject, mapped to a User, opens profile creation. loadingSubject and
 * errorSubject drive the button spinner and helper messages, and onPause cancels pending requests
 * and drops every subscription.
 */
package com.obvira.smartsketcher.ui.activity;

import io.reactivex.disposables.CompositeDisposable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.SmartSketcherApp;
import com.obvira.smartsketcher.domain.model.User;
import com.obvira.smartsketcher.domain.model.ValidableString;
import com.obvira.smartsketcher.domain.model.MultiForm;
import com.obvira.smartsketcher.ui.fragment.UiHelperFragment;
import com.obvira.smartsketcher.viewmodel.RegistrationViewModel;
import com.obvira.smartsketcher.viewmodel.SoundEffectViewModel;
import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import app.dialog.ConsentDialog;

import app.core.Singleton;

import app.databinding.AccountFormBinding;

import javax.inject.Inject;

public class AccountCreationActivity extends DataBindingActivity<AccountFormBinding> {
    @Inject
    ViewModelProviderFactory viewModelFactory2;

    /**
     * Set in onCreate right after inflation; all view code below depends on it.
     */
    AccountFormBinding binding3;

    private RegistrationViewModel accountViewModel;
    private SoundEffectViewModel soundEffectsViewModel;

    /**
     * Cleared on every pause and refilled on resume; it also holds consent-dialog subscriptions.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The unit payload is ignored; any successSubject emission shows the consent dialog.
     */
    private void onTermsRequested(Singleton unit) throws Exception {
        showTermsDialog();
    }

    /**
     * There is no finish call, so this activity stays below profile creation.
     */
    private void openProfileCreation(User user) throws Exception {
        startActivity(ProfileCreationActivity.createIntent(this, user));
    }

    /**
     * Finds the ScrollView two levels above the password field and scrolls it down by the form
     * container's height to bring the bottom of the form into view. It then moves focus from the
     * confirm-password field to the next button. If that ancestor is not a ScrollView, only the
     * focus moves.
     */
    private void focusNextField() {
        ViewParent parent = binding3.passwordField.getParent().getParent();
        if (parent instanceof ScrollView) {
            ((ScrollView) parent).smoothScrollTo(0, binding3.formContainer.getHeight());
        }
        binding3.passwordConfirmField.clearFocus();
        binding3.nextButton.requestFocus();
    }

    /**
     * Reacts only to IME_ACTION_DONE, waiting 500 ms before moving focus. Returning false leaves
     * the event unconsumed, so the text view's default handling still runs.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            new Handler().postDelayed(this::focusNextField, 500);
        }
        return false;
    }

    /**
     * Filter predicate for consent results: only true passes on to onTermsAccepted, and a false
     * answer is dropped.
     */
    private static boolean unboxBoolean(Boolean aBoolean) throws Exception {
        return aBoolean;
    }

    /**
     * The value is always true here because of the filter in showTermsDialog; what happens next is
     * left to emitValidatedForm.
     */
    private void onTermsAccepted(Boolean aBoolean) throws Exception {
        accountViewModel.emitValidatedForm();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, AccountCreationActivity.class);
    }

    private void observeMessages() {
        disposables.add(accountViewModel.errorSubject.subscribe(this::showHelperMessage));
    }

    private void observeLoading() {
        disposables.add(accountViewModel.loadingSubject.subscribe(this::setLoading));
    }

    private void observeTermsRequest() {
        disposables.add(accountViewModel.successSubject.subscribe(this::onTermsRequested));
    }

    private void observeValidation() {
        disposables.add(accountViewModel.submitSubject.subscribe(this::showValidationErrors));
    }

    private void observeUser() {
        // Maps each confirmed result to a User through User.from before opening profile creation
        // with it.
        disposables.add(accountViewModel.confirmSubject.map(User::from).subscribe(this::openProfileCreation));
    }

    private void bindEditorAction() {
        // Rebound on each resume; setting a listener replaces the previous one, so repeated
        // resumes do not stack listeners.
        binding3.passwordConfirmField.getInputText().setOnEditorActionListener(this::onEditorAction);
    }

    private void showHelperMessage(String message) {
        // Drops the message if the helper fragment is not attached yet.
        UiHelperFragment fragment = (UiHelperFragment) getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG);
        if (fragment == null) {
            return;
        }
        fragment.showMessage(message);
    }

    @SuppressLint("CheckResult")
    private void showTermsDialog() {
        // Dismisses any consent dialog still shown, allowing state loss, so a repeated request
        // does not stack a second dialog on top of it.
        DialogFragment prevDialog = (ConsentDialog) getSupportFragmentManager().findFragmentByTag(ConsentDialog.TAG);
        if (prevDialog != null) {
            prevDialog.dismissAllowingStateLoss();
        }
        ConsentDialog codeDialog = ConsentDialog.newInstance();
        codeDialog.show(getSupportFragmentManager(), ConsentDialog.TAG);

        // The result subscription joins the screen's container, so it ends on pause.
        disposables.add(codeDialog.resultSubject.filter(AccountCreationActivity::unboxBoolean).subscribe(this::onTermsAccepted));
    }

    /**
     * Each of the six checks is independent, so every invalid field shows its own error at once,
     * looked up from that field's error string key. Valid fields are left untouched, so an earlier
     * error on them is not cleared here.
     */
    private void showValidationErrors(MultiForm combined) {
        if (!combined.getFirstName().isValid()) {
            binding3.firstNameField.showError(stringRepository.getString2(combined.getFirstName().getErrorStringKey()));
        }
        if (!combined.getLastName().isValid()) {
            binding3.lastNameField.showError(stringRepository.getString2(combined.getLastName().getErrorStringKey()));
        }
        if (!combined.getEmail().isValid()) {
            binding3.emailField.showError(stringRepository.getString2(combined.getEmail().getErrorStringKey()));
        }
        if (!combined.getEmailConfirm().isValid()) {
            binding3.emailConfirmField.showError(stringRepository.getString2(combined.getEmailConfirm().getErrorStringKey()));
        }
        if (!combined.getPassword().isValid()) {
            binding3.passwordField.showError(stringRepository.getString2(combined.getPassword().getErrorStringKey()));
        }
        if (!combined.getPasswordConfirm().isValid()) {
            binding3.passwordConfirmField.showError(stringRepository.getString2(combined.getPasswordConfirm().getErrorStringKey()));
        }
    }

    /**
     * The tap-trap view is visible only while loading, matching the next button's spinner.
     */
    private void setLoading(boolean loading) {
        getTapTrapView().setVisibility(loading ? View.VISIBLE : View.GONE);
        if (loading) {
            binding3.nextButton.startLoading();
        } else {
            binding3.nextButton.stopLoading();
        }
    }

    @Override
    protected void initStrings() {
        super.initStrings();
        showErrorText("acc_lets_create");
        binding3.firstNameField.setTitle(stringRepository.getString2("acc_first_name"));
        binding3.lastNameField.setTitle(stringRepository.getString2("acc_last_name"));
        binding3.emailField.setTitle(stringRepository.getString2("acc_email"));
        binding3.emailField.setHint(stringRepository.getString2("acc_valid_email_tip"));
        binding3.emailConfirmField.setTitle(stringRepository.getString2("acc_confirm_email"));
        binding3.emailConfirmField.setHint(stringRepository.getString2("acc_valid_email_tip"));
        binding3.passwordField.setTitle(stringRepository.getString2("acc_password"));
        binding3.passwordField.setHint(stringRepository.getString2("acc_password_tip_create"));
        binding3.passwordConfirmField.setTitle(stringRepository.getString2("acc_confirm_pass"));
        binding3.passwordConfirmField.setHint(stringRepository.getString2("acc_password_tip_create"));
        binding3.offersEnrollCheckBox.setText(stringRepository.getString2("acc_send_offers"));
        binding3.nextButton.setText(stringRepository.getString2("next"));
        binding3.securityInfoText.setText(stringRepository.getString2("acc_secure"));
        binding3.alreadyHaveAccountText.setText(stringRepository.getString2("acc_already_have"));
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base onCreate already sees it.
        isTablet = true;
        super.onCreate(savedInstanceState);
        SmartSketcherApp.logMessage("Create view " + this.getClass().getName());

        inflateContent(R.layout.include_acc_creation_form);
        binding3 = getBinding();

        accountViewModel = new ViewModelProvider(this, viewModelFactory2).get(RegistrationViewModel.class);
        soundEffectsViewModel = new ViewModelProvider(this, viewModelFactory2).get(SoundEffectViewModel.class);
        binding3.alreadyHaveAccountText.setPaintFlags(binding3.alreadyHaveAccountText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Offers enrollment starts unchecked every time the activity is created.
        binding3.offersEnrollCheckBox.setChecked(false);
        // Adds the helper fragment only once; after recreation the restored instance is reused.
        if ((UiHelperFragment) getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG) == null) {
            getSupportFragmentManager().beginTransaction().add(UiHelperFragment.newInstance(),
                    UiHelperFragment.TAG).commit();
        }
        initStrings();
        getBackButton().setOnClickListener(this::onBackClick);
        binding3.alreadyHaveAccountText.setOnClickListener(this::onHaveAccountClicked);
        binding3.nextButton.setOnClickListener(this::onNextClick);
    }

    public void onHaveAccountClicked(View view) {
        // Goes to sign-in and finishes, so back from sign-in does not return to this form.
        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);
        startActivity(SignInActivity.createIntent(this));
        finish();
    }

    public void onNextClick(View view) {
        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);
        // The confirmation fields use the same validation types as the fields they repeat; the
        // offers flag and language code travel in the same form.
        MultiForm form = new MultiForm.MultiFormBuilder(MultiForm.MultiFormKind.ACC_CREATION)
                .setFirstName(new ValidableString(binding3.firstNameField.getText(), ValidableString.ValidationType.FNAME_NOT_EMPTY))
                .setLastName(new ValidableString(binding3.lastNameField.getText(), ValidableString.ValidationType.LNAME_NOT_EMPTY))
                .setEmail(new ValidableString(binding3.emailField.getText(), ValidableString.ValidationType.IS_EMAIL))
                .setEmailConfirm(new ValidableString(binding3.emailConfirmField.getText(), ValidableString.ValidationType.IS_EMAIL))
                .setPassword(new ValidableString(binding3.passwordField.getText(), ValidableString.ValidationType.PASS_AT_LEAST_FIVE))
                .setPasswordConfirm(new ValidableString(binding3.passwordConfirmField.getText(), ValidableString.ValidationType.PASS_AT_LEAST_FIVE))
                .setOffersEnroll(binding3.offersEnrollCheckBox.isChecked())
                .setLanguage(accountViewModel.getCurrentLanguageCode())
                .build();
        // Results arrive later on the view model's subjects, not as a return value.
        accountViewModel.submitForm(form, this);
    }

    @Override
    protected void onPause() {
        SmartSketcherApp.logMessage("Pause view " + this.getClass().getName());
        // Cancels pending view-model requests before dropping subscriptions, so none completes
        // while the screen cannot show it.
        accountViewModel.cancelRequests();
        disposables.clear();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SmartSketcherApp.logMessage("Resume view " + this.getClass().getName());
        // Subscriptions are rebuilt on every resume because onPause clears them.
        bindEditorAction();
        observeValidation();
        observeUser();
        observeLoading();
        observeMessages();
        observeTermsRequest();
        // Focuses the first-name field only when nothing else holds focus, so a resumed form keeps
        // the user's place.
        if (getCurrentFocus() == null) {
            binding3.firstNameField.requestFocus();
        }
    }
}
