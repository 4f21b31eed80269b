/*
 * Lets the user pick a year from a hundred years ago up to the current one and emits it through
 * yearSubject. newInstance stores the starting year as a string, onCreate parses it with the
 * current year as fallback, and onViewCreated sets the picker's range and value. The done button
 * plays a click, pushes the picker's value and dismisses.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.NumberPickerBinding;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.viewmodel.SoundEffectViewModel;
import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import java.util.Calendar;
import java.util.TimeZone;

import io.reactivex.subjects.PublishSubject;

public class YearPickerDialog extends BaseDialogFragment {
	public static final String TAG = "m3";

	ViewModelProviderFactory viewModelFactory;

	/**
	 * Only subscribers present when done is pressed get the year; a PublishSubject replays
	 * nothing.
	 */
	public final PublishSubject<Integer> yearSubject = PublishSubject.create();

	private NumberPickerBinding binding;
	private SoundEffectViewModel soundEffectsViewModel;
	private int selectedYear;

	public static YearPickerDialog newInstance(String selectedYear) {
		Bundle args = new Bundle();

		YearPickerDialog fragment = new YearPickerDialog();
		args.putString("KEY_YEAR", selectedYear);
		fragment.setArguments(args);
		return fragment;
	}

	private void setupYearPicker() {
		Calendar today = Calendar.getInstance(TimeZone.getDefault());
		int currentYear = today.get(Calendar.YEAR);
		// If the current year is Y the picker offers Y-100 through Y, 101 values in all.
		binding.numberPicker.setMaxValue(currentYear);
		binding.numberPicker.setMinValue(currentYear - 100);
		binding.numberPicker.setValue(selectedYear);
	}

	public void onSelectClick(View view) {
		soundEffectsViewModel.play(requireContext(), SoundEffectViewModel.SoundEffect.CLICK);
		// The value is read at click time, so scrolling without pressing the button emits nothing.
		yearSubject.onNext(binding.numberPicker.getValue());
		dismiss();
	}

	@Override
	protected void initStrings() {
		super.initStrings();
		binding.labelText.setText(translations.getString2("prf_birth_year"));
		binding.doneButton.setText(translations.getString2("select"));
	}


	// *********************************************************************
	// Lifecycle methods
	// *********************************************************************

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The current year is the fallback for a missing, empty or non-numeric argument.
		Calendar today = Calendar.getInstance(TimeZone.getDefault());
		selectedYear = today.get(Calendar.YEAR);

		Bundle args = getArguments();
		String startingYearString = null;
		if (args != null) startingYearString = args.getString("KEY_YEAR");
		// Starting year not provided - use today's date
		if (startingYearString == null) startingYearString = "";

		// An empty or non-numeric string makes parseInt throw NumberFormatException, and the catch
		// leaves the fallback in place.
		try {
			selectedYear = Integer.parseInt(startingYearString);
		} catch (NumberFormatException ex) {
			// use the default value
		}

		soundEffectsViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(SoundEffectViewModel.class);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_year_picker, container, false);
		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		if (binding != null) {
			binding.unbind();
		}
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(@NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Needs both binding and the selectedYear parsed in onCreate, so it runs here.
		setupYearPicker();

		binding.doneButton.setOnClickListener(this::onSelectClick);
	}
}
