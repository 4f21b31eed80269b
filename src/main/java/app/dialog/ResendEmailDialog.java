/*
 * onViewCreated reads the delay from remoteSettings into secondsRemaining and starts a
 * CountDownTimer whose ticks relabel the positive button through updateCountdownLabel. onFinish
 * unlocks the button and cancelCountdown drops the timer, which onDestroyView also cancels. The
 * message combines an intro line, a bullet list and a centred line with the user's e-mail from
 * ResendViewModel. Both buttons play a click sound, dismiss the dialog and then emit their choice.
 * The window width is recomputed on resume and configuration change, and back press and outside
 * taps are disabled.
 */
package app.dialog;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.viewmodel.ResendViewModel;
import com.obvira.smartsketcher.viewmodel.SoundEffectViewModel;
import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import app.core.BulletTextBuilder;
import app.core.RemoteSettings;
import app.core.UiUtils;
import app.databinding.ResendEmailBinding;
import app.repository.StringRepository;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.subjects.PublishSubject;

/**
 * Asks the user to confirm their e-mail. Continue stays unclickable until a countdown of
 * remoteSettings's resend delay ends, and each button click sends one choice on choiceSubject.
 */
public class ResendEmailDialog extends BaseDialogFragment {

    public enum ResendEmailChoice {
        YES_CLICK,
        NO_CLICK
    }

    public static final String TAG = "s2";

    RemoteSettings remoteSettings;

    StringRepository localization;

    /**
     * Public and not set here; together with isFullWidth it decides whether updateWindowWidth
     * changes the width at all.
     */
    public boolean isTablet;

    private ResendEmailBinding binding;

    /**
     * Whole seconds of the resend delay, set in onViewCreated and turned into milliseconds by
     * startCountdown.
     */
    private long secondsRemaining;

    private SoundEffectViewModel soundEffectsViewModel;

    private ResendViewModel accountViewModel;

    public final PublishSubject<ResendEmailChoice> choiceSubject = PublishSubject.create();

    private CountDownTimer countDownTimer;

    /**
     * Set to true in onCreate, so updateWindowWidth applies the 85% width unless a caller changes
     * it later.
     */
    public boolean isFullWidth;

    private void updateCountdownLabel(final long seconds) {

        // Zero marks the end: the plain label returns and the button becomes clickable; any other
        // value shows the seconds in brackets and keeps it unclickable.
        if (seconds == 0) {

            binding.positiveButton.setText(localization.getString2("c_ontinue"));
            binding.positiveButton.setClickable(true);
        } else {

            binding.positiveButton.setText(localization.getString2("c_ontinue") + " (" + seconds + ")");

            binding.positiveButton.setClickable(false);
        }
    }

    private CharSequence buildConsentText() {

        // Line separators between the parts keep the intro, bullets and e-mail line on separate
        // lines.
        SpannableString s1 = new SpannableString(localization.getString2("acc_conf_info_text") + System.lineSeparator());

        List<String> bulletItems = new ArrayList<>();
        bulletItems.add("acc_conf_info_b1");
        bulletItems.add("acc_conf_info_b2");
        bulletItems.add("acc_conf_info_b3");

        List<String> bulletLocalized = new ArrayList<>();
        for (String bi : bulletItems) {
            bulletLocalized.add(localization.getString2(bi));
        }

        SpannableString bulletText = BulletTextBuilder.buildBulletList(bulletLocalized);

        String mailSuffix = localization.getString2("acc_conf_info_mail") + " " + this.accountViewModel.getUserEmail();

        SpannableString s2 = new SpannableString(System.lineSeparator() + System.lineSeparator() + mailSuffix + System.lineSeparator());
        // The alignment span covers only s2, so just the e-mail block is centred while the intro
        // and bullets keep the START gravity set in onViewCreated.
        s2.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, s2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // TextUtils.concat keeps the spans of each part, so the bullets and the centring survive
        // the join.
        return TextUtils.concat(s1, bulletText, s2);
    }

    ViewModelProviderFactory viewModelFactory;

    private void updateWindowWidth() {
        if (!isTablet && !isFullWidth) {
            return;
        }

        Window window = requireDialog().getWindow();
        if (window == null) return;

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics displayMetrics = UiUtils.getDisplayMetrics2();

        // Example: a screen 1080 px wide gives 918 px at 0.85 or 648 px at 0.6.
        float mul = (isFullWidth) ? 0.85f : 0.6f;

        layoutParams.width = Math.round(displayMetrics.widthPixels * mul);
        window.setAttributes(layoutParams);
    }

    public static ResendEmailDialog newInstance() {
        return new ResendEmailDialog();
    }

    private void startCountdown() {

        final long millis = this.secondsRemaining * 1000;

        // With a 500 ms interval the label is refreshed twice per second, and the same number
        // repeats until integer division drops it.
        countDownTimer = new CountDownTimer(millis, 500) {

            @Override
            public void onFinish() {
                updateCountdownLabel(0);
                // Drops the timer reference once it has finished, so cancelCountdown in
                // onDestroyView finds nothing left to cancel.
                cancelCountdown();
            }

            @Override
            public void onTick(long leftInMillis) {
                // Integer division floors: with a 10 s delay, a tick at 9998 ms left shows 9 and
                // the button reads "(9)".
                long remainingSeconds = leftInMillis / 1000;
                updateCountdownLabel(remainingSeconds);
            }
        }.start();
    }

    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void onCancelClick(View v) {

        this.soundEffectsViewModel.play(requireContext(), SoundEffectViewModel.SoundEffect.CLICK);

        dismissAllowingStateLoss();
        choiceSubject.onNext(ResendEmailChoice.NO_CLICK);
    }

    public void onConfirmClick(View v) {

        this.soundEffectsViewModel.play(requireContext(), SoundEffectViewModel.SoundEffect.CLICK);

        dismissAllowingStateLoss();
        choiceSubject.onNext(ResendEmailChoice.YES_CLICK);
    }

    @Override
    protected void initStrings() {

        super.initStrings();

        binding.messageText.setText(buildConsentText());

        // Shows secondsRemaining - 1, the same value the first tick shows, because that tick
        // floors a remaining time just under the full delay.
        binding.positiveButton.setText(localization.getString2("c_ontinue") + " (" + (secondsRemaining - 1) + ")");
        binding.negativeButton.setText(localization.getString2("cancel"));
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        this.updateWindowWidth();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.soundEffectsViewModel = new ViewModelProvider(requireActivity(), this.viewModelFactory).get(SoundEffectViewModel.class);
        this.accountViewModel = new ViewModelProvider(requireActivity(), this.viewModelFactory).get(ResendViewModel.class);
        this.isFullWidth = true;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        this.binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_resend_email, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {

        if (this.binding != null) {
            this.binding.unbind();
        }

        // Stops the timer together with the view so later ticks don't call updateCountdownLabel on
        // an unbound binding.
        cancelCountdown();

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

        requireDialog().setCancelable(false);
        requireDialog().setCanceledOnTouchOutside(false);

        binding.messageText.setGravity(Gravity.START);

        binding.positiveButton.setVisibility(View.VISIBLE);
        binding.negativeButton.setVisibility(View.VISIBLE);

        // With no active translation or an English one, the message text is 15 sp; other languages
        // keep the size from the layout.
        if (localization.getCurrentTranslation() == null || localization.getCurrentTranslation().languageCode.toLowerCase().equals("en")) {
            binding.messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }

        // Read on each view creation, so a recreated view restarts the countdown from the full
        // delay.
        this.secondsRemaining = this.remoteSettings.getResendDelay();
        startCountdown();

        binding.positiveButton.setOnClickListener(this::onConfirmClick);
        binding.negativeButton.setOnClickListener(this::onCancelClick);
    }
}
