/*
 * Asks for the account password before account deletion. It sends the entry to the account view
 * model and shows any password validation error that comes back. Submit builds a password form,
 * validated as at least five characters, and passes it to requestDeleteAccount. Results arrive
 * through formResults, which is observed from onResume. The container's layout direction follows
 * the selected language, observed from onCreate. Strings come from translations in initStrings,
 * and the minimum width is set to a share of the display width on each resume.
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

import javax.inject.Inject;

import app.core.UiUtils;
import app.databinding.InputDialogBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class DeleteAccountDialog extends BaseDialogFragment {

    public static final String TAG = "w0";

    @Inject
    ViewModelProviderFactory viewModelFactory;
    private InputDialogBinding binding;
    private AccountSettingsViewModel accountViewModel;
    private LanguageViewModel languageViewModel;
    private SoundEffectViewModel soundEffectsViewModel;

    /**
     * Subscribed once from onCreate and delivered on the main thread. Each language emission
     * mirrors the container as needed.
     */
    @SuppressLint("CheckResult")
    private void observeLayoutDirection() {
        disposables.add(languageViewModel.getSelectedLanguage().observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applyLayoutDirection));
    }

    public static DeleteAccountDialog newInstance() {
        return new DeleteAccountDialog();
    }

    /**
     * No scheduler is applied here, so showValidationError runs on whichever thread formResults
     * emits on. This is called from every onResume.
     */
    private void observeAccountValidation() {
        disposables.add(accountViewModel.formResults.subscribe(this::showValidationError));
    }

    /**
     * Only the password field is checked. A valid password leaves any error already shown on the
     * input view unchanged.
     */
    private void showValidationError(MultiForm form) {
        if(!form.getPassword().isValid()) {
            binding.inputView.showError(translations.
                    getString2(form.getPassword().getErrorStringKey()));
        }
    }

    /**
     * Languages flagged right-to-left mirror the whole container, and all others force
     * left-to-right.
     */
    private void applyLayoutDirection(Language language) {
        if (language.getRightToLeft()) {
            binding.container.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        else {
            binding.container.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    /**
     * Builds a PASSWORD_ENTER form from the raw input with the PASS_AT_LEAST_FIVE rule. The view
     * model decides validity and whether deletion proceeds, and validation feedback returns
     * through formResults.
     */
    public void onSubmitClick(View view) {

        soundEffectsViewModel.play(requireContext(), SoundEffectViewModel.SoundEffect.CLICK);

        MultiForm form = new MultiForm.MultiFormBuilder(MultiForm.MultiFormKind.PASSWORD_ENTER)
                .setPassword(new ValidableString(binding.inputView.getText(),
                        ValidableString.ValidationType.PASS_AT_LEAST_FIVE))
                .build();

        accountViewModel.requestDeleteAccount(form);
    }

    /**
     * Dereferences binding, so it relies on the base class calling it only after onCreateView has
     * inflated the layout.
     */
    @Override
    protected void initStrings() {
        super.initStrings();
        binding.messageText.setText(translations.getString2("set_delete_account"));
        binding.inputView.setTitle(translations.getString2("acc_password"));
        binding.inputView.setHint(translations.getString2("acc_password_tip_enter"));
        binding.submitButton.setText(translations.getString2("delete"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All three view models are activity-scoped, so account and language state are shared with
        // the hosting activity rather than owned by this dialog.
        accountViewModel = new ViewModelProvider(requireActivity(), viewModelFactory)
                .get(AccountSettingsViewModel.class);
        languageViewModel = new ViewModelProvider(requireActivity(), viewModelFactory)
                .get(LanguageViewModel.class);
        observeLayoutDirection();
        soundEffectsViewModel = new ViewModelProvider(requireActivity(), viewModelFactory)
                .get(SoundEffectViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // Inflates the dialog_password layout into the InputDialogBinding type.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_password, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        if (binding != null) binding.unbind();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sets the minimum width to 60% of the display width, for example 1080 px gives 648 px. It
        // is recomputed on every resume.
        DisplayMetrics metrics = UiUtils.getDisplayMetrics2();
        binding.container.setMinimumWidth(Math.round(metrics.widthPixels * 0.6f));

        observeAccountValidation();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.submitButton.setOnClickListener(this::onSubmitClick);
    }
}
