/*
 * Collects the kid's nickname, birth year and gender into the profile form passed in the arguments
 * and signals completion through an observable. When the view is created, the form's current
 * values and their validation errors are shown and the birth-year field is watched for clicks. A
 * click opens a year picker dialog, whose first chosen year is written into the field. Next copies
 * the field values back into the form and emits on the done subject. The click and year
 * subscriptions live until onDestroy.
 */
package com.obvira.smartsketcher.ui.fragment;

import io.reactivex.disposables.Disposable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import app.core.Singleton;
import app.databinding.ProfileBinding2;
import app.dialog.YearPickerDialog;


import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.domain.model.Kid;
import com.obvira.smartsketcher.domain.model.KidDataForm;
import com.obvira.smartsketcher.domain.model.ValidableString;
import com.obvira.smartsketcher.domain.model.ValidationResult;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.Observable;

import org.junit.Assert;
import org.parceler.Parcels;

public class ProfileDetailsFragment extends BaseProfileFragment {
    public final static String TAG = ProfileDetailsFragment.class.getSimpleName();

    private ProfileBinding2 binder;

    private KidDataForm profileData;

    private final PublishSubject<Boolean> profileDataDoneSubject = PublishSubject.create();

    /**
     * Set once by observeBirthYearClick and cleared only in onDestroy; the null check there
     * depends on it being nulled.
     */
    private Disposable birthYearClickDisposable;
    /**
     * Holds at most one pending subscription to a year picker; cleared after the first year
     * arrives.
     */
    private Disposable yearSelectedDisposable;

    private void displayForm() {
        ValidableString nickname = profileData.getName();
        ValidableString birthYear = profileData.getBirthYear();

        Kid.Gender gender = null;
        // Any non-empty gender other than the boy API value is shown as girl; a null or empty
        // value leaves the toggle as it is.
        if (profileData.getGender() != null && !profileData.getGender().isEmpty()) {
            gender = profileData.getGender().equals(Kid.Gender.BOY.getApiValue()) ?
                    Kid.Gender.BOY : Kid.Gender.GIRL;
        }

        if (nickname != null) {
            // The nickname text is restored even when invalid, so the user can correct it next to
            // the error.
            binder.etNickname.setDisplayText(nickname.getInputString());

            if (!nickname.isValid()) {
                binder.etNickname.showError(stringRepository.getString(nickname.getErrorStringKey()));
            }
        }
        if (birthYear != null) {
            // An invalid birth year shows only the error and leaves the field's text unset.
            if (!birthYear.isValid()) {
                binder.etBirthYear.showError(stringRepository.getString(birthYear.getErrorStringKey()));
            } else {
                binder.etBirthYear.setDisplayText(birthYear.getInputString());
            }
        }

        if (gender != null) {
            binder.tiGirlBoy.setChecked(gender == Kid.Gender.BOY);
        }
    }

    public ProfileDetailsFragment() {
    }

    public static ProfileDetailsFragment newInstance(KidDataForm profileData) {
        Bundle args = new Bundle();
        args.putParcelable("KEY_PROFILE_DATA", Parcels.wrap(profileData));
        ProfileDetailsFragment fragment = new ProfileDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void observeBirthYearClick() {
        // Guards against a second subscription, which would open two dialogs per click.
        if (birthYearClickDisposable !=  null)
            return;
        birthYearClickDisposable = binder.etBirthYear.getClicks().subscribe(s -> {
            binder.etBirthYear.resetBackground();
            showYearPickerDialog(binder.etBirthYear.getText());});
    }

    private void observeYear(Integer integer) {
        binder.etBirthYear.setDisplayText(integer.toString());
        // Disposing after the first value limits each dialog to one accepted year.
        yearSelectedDisposable.dispose();
        yearSelectedDisposable = null;
    }

    private void showYearPickerDialog(String startYear) {
        YearPickerDialog yearPickerDialog = YearPickerDialog.newInstance(startYear);
        yearPickerDialog.show(getChildFragmentManager(), YearPickerDialog.TAG);
        // Drops the subscription to an earlier dialog so only the newest picker can set the year.
        if (yearSelectedDisposable != null && !yearSelectedDisposable.isDisposed()) {
            yearSelectedDisposable.dispose();
        }
        yearSelectedDisposable = yearPickerDialog.yearSubject.subscribe(this::observeYear);
    }

    @Override
    public Observable<Boolean> getDataEditDoneObservable() {
        return profileDataDoneSubject;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public Observable<Singleton> getProfileAddObservable() {
        return null;
    }

    @Override
    protected void initStrings() {
        super.initStrings();
        binder.tvPrflTitle.setText(stringRepository.getString("prf_details_title"));
        binder.etNickname.setHint(stringRepository.getString("prf_nickname"));
        binder.tiGirlBoy.setOffText(stringRepository.getString("prf_girl"));
        binder.tiGirlBoy.setOnText(stringRepository.getString("prf_boy"));
        // The birth-year hint is set only when the form has no year text yet.
        if (profileData == null || profileData.getBirthYear() == null || profileData.getBirthYear().getInputString() == null
                || profileData.getBirthYear().getInputString().isEmpty()) {
            binder.etBirthYear.setHint(stringRepository.getString("prf_birth_year"));
        }
        binder.btnPrflNext.setText(stringRepository.getString("next"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        Assert.assertNotNull(arguments);

        profileData = Parcels.unwrap(arguments.getParcelable("KEY_PROFILE_DATA"));
        Assert.assertNotNull(profileData);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binder = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_prfl_details, container, false);
        return binder.getRoot();
    }

    @Override
    public void onDestroy() {
        // Nulling both fields afterwards lets observeBirthYearClick subscribe again if a view is
        // created later.
        if (birthYearClickDisposable != null) {
            birthYearClickDisposable.dispose();
        }
        if (yearSelectedDisposable != null) {
            yearSelectedDisposable.dispose();
        }
        birthYearClickDisposable = null;
        yearSelectedDisposable = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (binder != null) {
            binder.unbind();
        }

        super.onDestroyView();
    }

    @Override
    public void onFormValidation() {
        // A valid form is redrawn with its values; any other state shows a toast instead.
        if (profileData.getInternalDataState() == ValidationResult.VALID) {
            displayForm();
        }
        else {
            Toast.makeText(requireContext(), stringRepository.getString("invalid_data_state_error"), Toast.LENGTH_SHORT).show();
        }
    }

    public void onNextClicked(View view) {
        profileData.setValidableNickname(binder.etNickname.getText());
        // A checked toggle means boy and an unchecked one girl, matching how displayForm sets it.
        Kid.Gender gender = binder.tiGirlBoy.isChecked() ? Kid.Gender.BOY : Kid.Gender.GIRL;
        profileData.setGender(gender.getApiValue());
        profileData.setValidableBirthYear(binder.etBirthYear.getText());
        // The form is updated before the emission, so subscribers see the new values.
        profileDataDoneSubject.onNext(Boolean.TRUE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The click subscription is made before displayForm fills in the field.
        observeBirthYearClick();
        displayForm();

        binder.btnPrflNext.setOnClickListener(this::onNextClicked);
    }
}
