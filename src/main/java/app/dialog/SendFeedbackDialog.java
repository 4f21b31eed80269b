/*
 * Shows a non-cancelable feedback form with two text inputs. On send, it builds a send-feedback
 * form from their text and hands it, with the isNew flag, to the activity-scoped account settings
 * view model. Validation results and loading updates come back from that view model: invalid
 * fields get translated error messages, and the end of loading closes the dialog. The language
 * selected in a second view model sets the form's left-to-right or right-to-left direction. The
 * flag travels from newInstance through the fragment arguments and is read back in onViewCreated.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.core.UiUtils;
import app.databinding.InputFormBinding2;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.domain.model.Language;
import com.obvira.smartsketcher.domain.model.MultiForm;
import com.obvira.smartsketcher.domain.model.ValidableString;
import com.obvira.smartsketcher.viewmodel.AccountSettingsViewModel;
import com.obvira.smartsketcher.viewmodel.LanguageViewModel;
import com.obvira.smartsketcher.viewmodel.SoundEffectViewModel;
import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class SendFeedbackDialog extends BaseDialogFragment {

    public static final String TAG = "f3";

    /**
     * The flag is stored in the arguments bundle so it is restored along with the fragment.
     */
    public static SendFeedbackDialog newInstance(boolean isNew) {
        SendFeedbackDialog sendFeedbackDialog = new SendFeedbackDialog();

        Bundle args = new Bundle();
        args.putBoolean(KEY_IS_NEW, isNew);

        sendFeedbackDialog.setArguments(args);
        return sendFeedbackDialog;
    }

    private static final String KEY_IS_NEW = "KEY_IS_NEW";

    /**
     * Injected by SendFeedbackDialogMembersInjector; onCreate needs it for all three view models.
     */
    ViewModelProviderFactory viewModelFactory;

    private SoundEffectViewModel soundEffectsViewModel;
    private AccountSettingsViewModel feedbackViewModel;
    private LanguageViewModel languageViewModel;

    /**
     * Read from the arguments in onViewCreated, defaulting to false when they are absent;
     * onSendClicked passes it on to sendFeedback.
     */
    private Boolean isNew;
    private InputFormBinding2 binding;

    @SuppressLint("CheckResult")
    private void observeRtl() {
        // Each selected language is applied on the main thread, since applyLayoutDirection changes
        // views.
        disposables.add(languageViewModel.getSelectedLanguage()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applyLayoutDirection));
    }

    /**
     * Static so it can serve as a click listener by method reference; when the input method
     * service is null, nothing is done.
     */
    private static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Neither subscription switches threads, so the handlers run on whichever thread the view
     * model emits from.
     */
    private void observeFeedbackState() {
        disposables.add(feedbackViewModel.formResults
                .subscribe(this::showValidationErrors));

        disposables.add(feedbackViewModel.loadingSubject
                .subscribe(this::showProgress));
    }

    /**
     * The two fields are checked independently, so both inputs can show an error at once; a valid
     * field triggers no call at all.
     */
    private void showValidationErrors(MultiForm errors) {
        if (!errors.getSubject().isValid()) {
            // The subject's validation result is shown on emailInput, with its error key
            // translated first.
            binding.emailInput.showError(translations.getString2(errors.getSubject().getErrorStringKey()));
        }
        if (!errors.getMessage().isValid()) {
            // The message's validation result is shown on nameInput.
            binding.nameInput.showError(translations.getString2(errors.getMessage().getErrorStringKey()));
        }
    }

    private void applyLayoutDirection(Language language) {
        if (language.getRightToLeft()) {
            binding.formLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            binding.formLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    /**
     * Only false has an effect; true leaves the dialog as it is.
     */
    private void showProgress(boolean show) {
        if (!show) {
            // Once loading has finished, the dialog ends.
            dismissAllowingStateLoss();
        }
    }

    /**
     * One of the two places in this class that dismiss the dialog; it closes without sending
     * anything.
     */
    public void onCancelClicked(View view) {
        dismissAllowingStateLoss();
    }

    public void onSendClicked(View view) {
        soundEffectsViewModel.play(requireContext(), SoundEffectViewModel.SoundEffect.CLICK);

        // Pairs the emailInput text with a non-empty-subject rule and the nameInput text with a
        // non-empty-message rule; validation results return through formResults.
        MultiForm form = new MultiForm.MultiFormBuilder(MultiForm.MultiFormKind.SEND_FEEDBACK)
                .setSubject(new ValidableString(binding.emailInput.getText(), ValidableString.ValidationType.SUBJECT_NOT_EMPTY))
                .setMessage(new ValidableString(binding.nameInput.getText(), ValidableString.ValidationType.MESSAGE_NOT_EMPTY))
                .build();

        feedbackViewModel.sendFeedback(form, isNew);
    }

    @Override
    protected void initStrings() {
        super.initStrings();
        binding.titleView.setText(translations.getString2("set_sf_title"));
        binding.emailInput.setTitle(translations.getString2("set_sf_subject"));
        binding.emailInput.setHint(translations.getString2("enter_here"));
        binding.nameInput.setTitle(translations.getString2("set_sf_msg"));
        binding.nameInput.setHint(translations.getString2("enter_here"));
        binding.submitButton.setText(translations.getString2("set_sf_btn"));
    }

    // Lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three view models come from the activity scope, so they outlive this dialog.
        feedbackViewModel = new ViewModelProvider(requireActivity(), viewModelFactory)
                .get(AccountSettingsViewModel.class);
        // Observe Language direction also
        languageViewModel = new ViewModelProvider(requireActivity(), viewModelFactory)
                .get(LanguageViewModel.class);
        observeRtl();
        soundEffectsViewModel = new ViewModelProvider(requireActivity(), viewModelFactory)
                .get(SoundEffectViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Back presses and outside touches no longer close the dialog, so it ends only through its
        // own dismiss calls.
        this.setCancelable(false);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_send_feedback, container, false);

        View view = binding.getRoot();

        // Hide the keyboard if anywhere was touched outside of editor
        view.setOnClickListener(SendFeedbackDialog::hideKeyboard);

        return view;
    }

    @Override
    public void onDestroyView() {

        if (binding != null) {
            binding.unbind();
        }

        disposables.dispose();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a window there is nothing to size; the early return also skips observing
        // feedback state and focusing the subject input.
        Window window = requireDialog().getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is 60% of the display width, rounded: a display 1080 pixels wide gives
        // Math.round(648.0f) = 648 pixels.
        params.width = Math.round(UiUtils.getDisplayMetrics2().widthPixels * 0.6f);
        window.setAttributes(params);
        observeFeedbackState();
        // Focus goes to the subject field once the window has been sized.
        binding.emailInput.requestFocus();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set to false first so it is never left null when the arguments are missing.
        isNew = false;
        Bundle args = getArguments();
        if (args != null) {
            isNew = args.getBoolean(KEY_IS_NEW, false);
        }
        binding.submitButton.setOnClickListener(this::onSendClicked);
        binding.closeButton.setOnClickListener(this::onCancelClicked);
    }
}
