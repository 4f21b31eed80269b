/*
 * Non-cancelable dialog about analytics whose three buttons each end in
 * dismissAllowingStateLoss(): agree stores consent true and enables analytics, disagree stores
 * false and disables it, and the close icon enables analytics without writing consent. View models
 * come from the activity scope in onCreate, the binding is inflated in onCreateView and the
 * buttons are wired in onViewCreated.
 */
package app.dialog;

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

import app.analytics.AnalyticsLogger;
import app.core.UiUtils;
import app.databinding.ConsentDialogBinding;
import app.repository.AppPreferences;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.viewmodel.AccountSettingsViewModel;
import com.obvira.smartsketcher.viewmodel.SoundEffectViewModel;
import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

public class AnalyticsConsentFragment extends BaseDialogFragment {

    public static final String TAG = "e";

    /**
     * Must be assigned before onCreate runs, since onCreate passes it to ViewModelProvider.
     */
    ViewModelProviderFactory viewModelFactory;

    private ConsentDialogBinding binding;
    private AccountSettingsViewModel settingsViewModel;
    private SoundEffectViewModel soundEffectsViewModel;

    /**
     * Written by the agree and disagree handlers to persist the user's choice.
     */
    public AppPreferences consentManager;
    public AnalyticsLogger analytics;

    /**
     * Set as the root view's click listener, so tapping outside the controls hides an open soft
     * keyboard; a null InputMethodManager is tolerated.
     */
    private static void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public static AnalyticsConsentFragment newInstance() {
        return new AnalyticsConsentFragment();
    }

    /**
     * Plays the click sound before saving, then closes with state loss allowed, so a click after
     * onSaveInstanceState does not throw.
     */
    public void onAgreeClicked(final View v) {
        soundEffectsViewModel.play(requireContext(), SoundEffectViewModel.SoundEffect.CLICK);
        consentManager.setAnalyticsConsent(true);
        settingsViewModel.setAnalyticsEnabled(true);
        dismissAllowingStateLoss();
    }

    /**
     * Plays no sound and leaves the stored consent unchanged, but still turns analytics on in the
     * settings view model.
     */
    public void onLaterClicked(final View v) {
        settingsViewModel.setAnalyticsEnabled(true);
        dismissAllowingStateLoss();
    }

    public void onDisagreeClicked(final View v) {
        soundEffectsViewModel.play(requireContext(), SoundEffectViewModel.SoundEffect.CLICK);
        consentManager.setAnalyticsConsent(false);
        settingsViewModel.setAnalyticsEnabled(false);
        dismissAllowingStateLoss();
    }

    @Override
    protected void initStrings() {
        super.initStrings();

        binding.tvConsentDialogMessage.setText(translations.getString2("wel_analytics_consent"));
        binding.btnConsentDialogDisagree.setText(translations.getString2("wel_analytics_disagree"));
        binding.btnConsentDialogAgree.setText(translations.getString2("wel_analytics_agree"));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingsViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(AccountSettingsViewModel.class);
        soundEffectsViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(SoundEffectViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // With setCancelable(false), back presses and outside taps cannot dismiss the dialog, so
        // one of the three handlers has to close it.
        setCancelable(false);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_analytics_consent, container, false);
        binding.getRoot().setOnClickListener(AnalyticsConsentFragment::hideKeyboard);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        if (binding != null) {
            binding.unbind();
        }
        // disposables comes from the base class; clear() drops its subscriptions but keeps the
        // container usable if the view is created again.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sizing happens in onResume, once the dialog window exists; with no window nothing is
        // changed.
        final Window window = requireDialog().getWindow();
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams params = window.getAttributes();
        final int width = UiUtils.getDisplayMetrics2().widthPixels;
        // Width becomes 60% of the display width, rounded; a 1920-pixel-wide display gives 1152
        // pixels, and the height stays as the window had it.
        params.width = Math.round(width * 0.6f);

        window.setAttributes(params);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.btnConsentDialogAgree.setOnClickListener(this::onAgreeClicked);
        binding.btnConsentDialogDisagree.setOnClickListener(this::onDisagreeClicked);
        binding.ibConsentDialogClose.setOnClickListener(this::onLaterClicked);
    }
}
