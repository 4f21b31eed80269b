/*
 * Collects the current password, a new password and its repetition, and asks
 * AccountSettingsViewModel to change the password. A Save press plays a click sound, wraps each
 * input in a ValidableString of type PASS_AT_LEAST_FIVE, builds a PASSWORD_CHANGE MultiForm and
 * hands it to requestPasswordChange. Results come back on the view model's formResults stream,
 * which is subscribed in onResume. showValidationErrors then puts error text on each field whose
 * check failed. The layout direction follows LanguageViewModel's selected language, subscribed in
 * onCreate.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.domain.model.Language;
import com.obvira.smartsketcher.domain.model.MultiForm;
import com.obvira.smartsketcher.domain.model.ValidableString;
import com.obvira.smartsketcher.viewmodel.AccountSettingsViewModel;
import com.obvira.smartsketcher.viewmodel.LanguageViewModel;
import com.obvira.smartsketcher.viewmodel.SoundEffectViewModel;
import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import app.core.UiUtils;
import app.databinding.InputFormBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class PasswordChangeDialog extends BaseDialogFragment {

    public static final String TAG = "r0";

    /**
     * thirdInput holds the current password, firstInput the new one and secondInput its
     * repetition; initStrings, onSubmitClick and showValidationErrors all rely on this mapping.
     */
    private InputFormBinding binding;

    private AccountSettingsViewModel changePasswordViewModel;

    private LanguageViewModel languageViewModel;

    @SuppressLint("CheckResult")
    private void observeLayoutDirection() {

        // observeOn the main thread because applyLayoutDirection changes views.
        disposables.add(
                languageViewModel.getSelectedLanguage()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::applyLayoutDirection)
        );
    }

    private SoundEffectViewModel soundEffectsViewModel;

    public static PasswordChangeDialog newInstance() {
        return new PasswordChangeDialog();
    }

    /**
     * Called from onResume, so each resume adds another subscription to disposables.
     */
    private void observeValidationState() {

        disposables.add(this.changePasswordViewModel.formResults.subscribe(this::showValidationErrors));
    }

    /**
     * Each MultiForm part is checked on its own, so several fields can show errors at once; a
     * valid field gets no call and its error text is not touched here.
     */
    private void showValidationErrors(MultiForm form) {

        if (!form.getNewPasswordCheck().isValid()) {
            // getErrorStringKey gives a translation key, which translations turns into display
            // text.
            binding.secondInput.showError(translations.getString2(form.getNewPasswordCheck().getErrorStringKey()));
        }

        if (!form.getNewPassword().isValid()) {
            binding.firstInput.showError(translations.getString2(form.getNewPassword().getErrorStringKey()));
        }

        if (!form.getPassword().isValid()) {
            binding.thirdInput.showError(translations.getString2(form.getPassword().getErrorStringKey()));
        }
    }

    ViewModelProviderFactory viewModelFactory;

    private void applyLayoutDirection(final Language selectedLanguage) {
        // Applied to the whole container so all its children are laid out in the selected
        // language's direction.
        if (selectedLanguage.getRightToLeft()) {
            this.binding.container.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            this.binding.container.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    public void onSubmitClick(View v) {

        this.soundEffectsViewModel.play(requireContext(), SoundEffectViewModel.SoundEffect.CLICK);

        // All three values use the same PASS_AT_LEAST_FIVE validation type.
        MultiForm mForm = new MultiForm.MultiFormBuilder(MultiForm.MultiFormKind.PASSWORD_CHANGE)
                .setPassword(new ValidableString(binding.thirdInput.getText(), ValidableString.ValidationType.PASS_AT_LEAST_FIVE))
                .setNewPassword(new ValidableString(binding.firstInput.getText(), ValidableString.ValidationType.PASS_AT_LEAST_FIVE))
                .setNewPasswordCheck(new ValidableString(binding.secondInput.getText(), ValidableString.ValidationType.PASS_AT_LEAST_FIVE))
                .build();

        // No result is returned here; showValidationErrors reacts to formResults instead.
        changePasswordViewModel.requestPasswordChange(mForm);

    }

    @Override
    protected void initStrings() {

        super.initStrings();

        binding.titleText.setText(translations.getString2("set_change_your_pass"));

        binding.thirdInput.setTitle(translations.getString2("set_current_pass"));
        binding.thirdInput.setHint(translations.getString2("enter_here"));

        binding.firstInput.setTitle(translations.getString2("set_new_pass"));
        binding.firstInput.setHint(translations.getString2("enter_here"));

        binding.secondInput.setTitle(translations.getString2("set_new_pass_check"));
        binding.secondInput.setHint(translations.getString2("enter_here"));

        binding.actionButton.setText(translations.getString2("save"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Both view models are activity-scoped, so they are shared with other fragments of the
        // same activity.
        final ViewModelProvider of = new ViewModelProvider(requireActivity(), viewModelFactory);
        changePasswordViewModel = of.get(AccountSettingsViewModel.class);

        languageViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(LanguageViewModel.class);

        // Subscribed once per fragment creation, unlike the validation subscription, which is made
        // on each resume.
        observeLayoutDirection();

        this.soundEffectsViewModel = new ViewModelProvider(requireActivity(), this.viewModelFactory).get(SoundEffectViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        this.binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_password_change, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {

        if (this.binding != null) {
            this.binding.unbind();
        }

        super.onDestroyView();
    }

    @Override
    public void onResume() {

        super.onResume();

        DisplayMetrics displayMetrics = UiUtils.getDisplayMetrics2();
        // The minimum width is 60% of the screen width, e.g. 1080 px gives 648 px; it is reapplied
        // on each resume.
        this.binding.container.setMinimumWidth(Math.round(displayMetrics.widthPixels * 0.6f));

        observeValidationState();

        // Focus goes to the current-password field, the first one to fill.
        this.binding.thirdInput.requestFocus();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.binding.actionButton.setOnClickListener(this::onSubmitClick);
    }
}
