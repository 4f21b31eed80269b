/*
 * Gates an action behind an addition problem from MathQuizViewModel, shown as "a + b = " in
 * onViewCreated. Each Submit press parses the typed number. A correct answer sends TRUE on
 * resultSubject and dismisses the dialog; a wrong or unparsable one sends FALSE and shows an error
 * through showWrongAnswer. failedAttempts, shared by onSubmitClick and showWrongAnswer, turns the
 * error into a can't-verify message on a wrong third press and triggers a dismiss from the fourth
 * press. The window width follows orientation on resume and on configuration change, and
 * resultSubject completes in onDestroy.
 */
package app.dialog;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.viewmodel.MathQuizViewModel;
import com.obvira.smartsketcher.viewmodel.SoundEffectViewModel;
import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import app.core.ToastUtils;
import app.core.UiUtils;
import app.databinding.ConsentBinding;
import app.repository.StringRepository;

import java.util.Locale;

import io.reactivex.subjects.PublishSubject;

public class ConsentDialog extends BaseDialogFragment {

    public static final String TAG = "t";

    StringRepository localization;

    private ConsentBinding binding;

    /**
     * Incremented on every Submit press, correct or not, and read by both onSubmitClick and
     * showWrongAnswer.
     */
    private byte failedAttempts;

    private SoundEffectViewModel soundEffectsViewModel;

    /**
     * Gets FALSE for each wrong answer and TRUE for a correct one; it is completed in onDestroy,
     * after which later values reach no subscriber.
     */
    public final PublishSubject<Boolean> resultSubject = PublishSubject.create();

    private MathQuizViewModel consentViewModel;

    ViewModelProviderFactory viewModelFactory;

    public static ConsentDialog newInstance() {
        return new ConsentDialog();
    }

    private void showWrongAnswer() {
        // Example: wrong answers on presses 1 and 2 show the wrong-answer text with a Submit
        // label; a wrong press 3 makes the counter 3, so the text turns to can't-verify and the
        // button reads Cancel.
        if (failedAttempts >= 3) {
            binding.errorText.setText(localization.getString2("cns_cant_verify"));
            binding.submitButton.setText(localization.getString2("cancel"));
        } else {
            binding.errorText.setText(localization.getString2("cns_wrong_answer"));
            binding.submitButton.setText(localization.getString2("submit"));
        }

        binding.errorText.setVisibility(View.VISIBLE);

        // Sent on every wrong answer, so a subscriber may receive several FALSE values before any
        // TRUE.
        resultSubject.onNext(Boolean.FALSE);
    }

    private void updateWindowWidth() {
        Window window = requireDialog().getWindow();
        if (window == null) return;

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics displayMetrics = UiUtils.getDisplayMetrics2();

        // Uses 80% of the screen width in portrait and 60% otherwise; for example, 1080 px in
        // portrait gives Math.round(864.0) = 864.
        float mul = ToastUtils.isPortrait(requireContext()) ? 0.8f : 0.6f;

        layoutParams.width = Math.round(displayMetrics.widthPixels * mul);
        window.setAttributes(layoutParams);
    }

    /**
     * Counts every press, including a correct one, and counts before the answer is checked.
     * Presses 1 to 3 behave normally; from press 4 on, dismissAllowingStateLoss() runs first.
     */
    public void onSubmitClick(View v) {

        ++failedAttempts;

        this.soundEffectsViewModel.play(requireContext(), SoundEffectViewModel.SoundEffect.CLICK);

        // The answer is still parsed and checked after dismissAllowingStateLoss(), so a late correct answer still sends
        // TRUE.
        if (failedAttempts > 3) {
            dismissAllowingStateLoss();
        }

        // Hides the previous error before the new answer is judged; showWrongAnswer makes it
        // visible again.
        binding.errorText.setVisibility(View.INVISIBLE);

        try {

            final String answerText = binding.resultInput.getText().toString();
            // Empty text, letters or a number outside int range throw NumberFormatException, which
            // is handled like a wrong answer.
            final int answer = Integer.parseInt(answerText);

            if (consentViewModel.checkAnswer(answer)) {
                resultSubject.onNext(Boolean.TRUE);
                dismissAllowingStateLoss();
            } else {
                showWrongAnswer();
            }
        } catch (NumberFormatException e) {
            //ignore String entry
            showWrongAnswer();
        }
    }

    @Override
    protected void initStrings() {

        super.initStrings();

        binding.titleText.setText(localization.getString2("cns_title"));
        binding.messageText.setText(localization.getString2("cns_info"));
        binding.errorText.setText(localization.getString2("cns_wrong_answer"));
        binding.submitButton.setText(localization.getString2("submit"));
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Reapplied after rotation because the width multiplier depends on orientation.
        this.updateWindowWidth();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        consentViewModel = new ViewModelProvider(requireActivity(), this.viewModelFactory).get(MathQuizViewModel.class);
        this.soundEffectsViewModel = new ViewModelProvider(requireActivity(), this.viewModelFactory).get(SoundEffectViewModel.class);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        this.binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_consent, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Completing here ends subscribers' streams when the fragment is destroyed.
        resultSubject.onComplete();
        super.onDestroy();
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

        this.updateWindowWidth();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.errorText.setVisibility(View.INVISIBLE);

        // The two parts of the raw Pair fill the %d placeholders, so they must be integral numbers
        // or String.format throws.
        Pair nextQuestion = consentViewModel.newProblem();
        binding.operationText.setText(String.format(Locale.getDefault(), "%1$d + %2$d = ", nextQuestion.first, nextQuestion.second));

        binding.submitButton.setOnClickListener(this::onSubmitClick);
    }
}
