/*
 * Shows a non-cancelable dialog where the user turns analytics consent on or off and opens the
 * terms or privacy pages. onCreate gets three activity-scoped view models and subscribes to the
 * selected language, whose right-to-left flag sets the content direction. onCreateView inflates
 * the binding, onViewCreated seeds the switch from the stored consent and wires the handlers, and
 * onResume sizes the window. A user toggle writes the new value to the preferences view model and
 * passes it to the analytics logger.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.AnalyticsLogger;
import app.core.UiUtils;
import app.databinding.SettingsBinding2;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.domain.model.Language;
import com.obvira.smartsketcher.viewmodel.AccountSettingsViewModel;
import com.obvira.smartsketcher.viewmodel.LanguageViewModel;
import com.obvira.smartsketcher.viewmodel.SoundEffectViewModel;
import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import util.HelpLauncher;
import network.NetworkUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class AnalyticsDataDialog extends BaseDialogFragment {
	public static final String TAG = "m";

	/**
	 * Receives every user change to consent from onAnalyticsToggled; this class never assigns it,
	 * so it has to be set from outside before the switch is tapped.
	 */
	public AnalyticsLogger analyticsManager;

	ViewModelProviderFactory viewModelFactory;

	private SettingsBinding2 binding;
	private AccountSettingsViewModel preferencesViewModel;
	private LanguageViewModel languageViewModel;
	private SoundEffectViewModel soundEffectsViewModel;

	/**
	 * Language emissions are moved to the main thread because applyLayoutDirection changes views;
	 * the subscription lives in disposables, which onDestroyView disposes.
	 */
	@SuppressLint("CheckResult")
	private void observeAnalyticsState() {
		disposables.add(
				languageViewModel.getSelectedLanguage()
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(this::applyLayoutDirection)
		);
	}

	/**
	 * Set as the root view's click listener, so a tap on empty dialog space closes the soft
	 * keyboard for that window; if the input method service is unavailable nothing happens.
	 */
	private static void hideKeyboard(View view) {
		// Hide the keyboard
		InputMethodManager inputMethodManager = (InputMethodManager)
				view.getContext()
						.getSystemService(Activity.INPUT_METHOD_SERVICE);
		if (inputMethodManager != null) {
			inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public static AnalyticsDataDialog newInstance() {
		return new AnalyticsDataDialog();
	}

	/**
	 * A right-to-left language mirrors the content container and any other gets left-to-right;
	 * tvOption1 is aligned to the start of its text either way.
	 */
	private void applyLayoutDirection(Language language) {
		if (language.getRightToLeft()) {
			binding.svContent.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
		} else {
			binding.svContent.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
		}
		binding.tvOption1.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
	}

	/**
	 * The consent is stored through setAnalyticsEnabled and read back through isAnalyticsEnabled
	 * in onViewCreated. The logger is told of each user change.
	 */
	public void onAnalyticsToggled(CompoundButton compoundButton, boolean isChecked) {
		// Change set programmatically - ignore it
		if (!compoundButton.isPressed()) return;

		// Only user taps reach this point, so restoring the saved state with setChecked plays no
		// sound, writes no preference and sends nothing to the logger.
		soundEffectsViewModel.play(requireContext(), SoundEffectViewModel.SoundEffect.CLICK);

		// Update setting in preferences
		preferencesViewModel.setAnalyticsEnabled(compoundButton.isChecked());

		// Enable/Disable analytics logging
		analyticsManager.onConsentChanged(compoundButton.isChecked());
	}

	public void onCloseClick(View view) {
		dismissAllowingStateLoss();
	}

	public void onTermsClick(View view) {
		soundEffectsViewModel.play(requireContext(), SoundEffectViewModel.SoundEffect.CLICK);
		if (!NetworkUtils.isConnected(requireContext())) {
			Toast.makeText(requireContext(), translations.getString2("err_net_not_connected"), Toast.LENGTH_SHORT).show();
		} else {
			String languageCode = languageViewModel.getCurrentLanguageCode();
			// The code becomes one path segment: "de" gives "/de/" before the product path, while
			// "en" is replaced by an empty string, leaving an empty segment there.
			if (languageCode.equals("en")) languageCode = "";
			String url = String.format("https://www.sketchtoys.example/%1$s/smart-sketcher/eula/", languageCode);
			HelpLauncher.open(requireContext(), url);
		}
	}

	/**
	 * Same offline check and English rule as onTermsClick, with the privacy policy path instead of
	 * the terms path.
	 */
	public void onPrivacyClick(View view) {
		soundEffectsViewModel.play(requireContext(), SoundEffectViewModel.SoundEffect.CLICK);
		if (!NetworkUtils.isConnected(requireContext())) {
			Toast.makeText(requireContext(), translations.getString2("err_net_not_connected"), Toast.LENGTH_SHORT).show();
		} else {
			String languageCode = languageViewModel.getCurrentLanguageCode();

			if (languageCode.equals("en")) languageCode = "";
			String url = String.format("https://www.sketchtoys.example/%1$s/smart-sketcher/privacy-policy/", languageCode);
			HelpLauncher.open(requireContext(), url);
		}
	}

	@Override
	protected void initStrings() {
		super.initStrings();

		// Reads binding, so it must not run before onCreateView; the title and body keys go to
		// tvOption4 and tvOption1, the terms and privacy links to tvOption3 and tvOption2.
		binding.tvOption4.setText(translations.getString2("set_an_title"));
		binding.tvOption1.setText(translations.getString2("set_an_text"));
		binding.tvOption3.setText(translations.getString2("set_terms"));
		binding.tvOption2.setText(translations.getString2("set_privacy"));
		binding.tvOption5.setText(translations.getString2("set_an_toggle"));
	}

	// *********************************************************************
	// Lifecycle methods
	// *********************************************************************

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// All three view models are scoped to the activity and built by the same factory, so they
		// are the instances anything else asking that activity's provider receives.
		preferencesViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(AccountSettingsViewModel.class);
		languageViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(LanguageViewModel.class);
		soundEffectsViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(SoundEffectViewModel.class);

		observeAnalyticsState();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// With the dialog not cancelable, back press and outside taps do nothing; the back button
		// wired in onViewCreated is the way out.
		setCancelable(false);

		binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_analytics_data, container, false);
		binding.getRoot().setOnClickListener(AnalyticsDataDialog::hideKeyboard);
		return binding.getRoot();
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
		Window window = requireDialog().getWindow();
		if (window == null) {
			return;
		}

		DisplayMetrics metrics = UiUtils.getDisplayMetrics2();
		WindowManager.LayoutParams params = window.getAttributes();

		// Width is three quarters of the screen width, rounded: a 1080 px wide screen gives 810
		// px; the height keeps its current setting.
		params.width = Math.round(metrics.widthPixels * 0.75f);

		window.setAttributes(params);
	}

	@Override
	public void onViewCreated(@NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// OR-ing in the underline flag keeps the existing paint flags on the privacy and terms
		// labels.
		binding.tvOption2.setPaintFlags(binding.tvOption2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		binding.tvOption3.setPaintFlags(binding.tvOption3.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		// The switch is set before its listener is attached, so this restore never reaches
		// onAnalyticsToggled.
		binding.swEnabled.setChecked(preferencesViewModel.isAnalyticsEnabled());

		binding.tvOption2.setOnClickListener(this::onPrivacyClick);
		binding.tvOption3.setOnClickListener(this::onTermsClick);
		binding.swEnabled.setOnCheckedChangeListener(this::onAnalyticsToggled);
		binding.ibBack.setOnClickListener(this::onCloseClick);
	}

}
