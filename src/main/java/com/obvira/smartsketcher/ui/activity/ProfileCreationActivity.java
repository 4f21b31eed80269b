/*
 * Runs a multi-page profile wizard driven by KidProfileViewModel. The view model emits Stepper
 * values; handleNavigation either swaps the page fragment and moves the page indicator, or leaves
 * the activity. Each page fragment exposes an edit-done stream and a profile-add stream. The
 * activity keeps a single subscription to each and replaces both whenever the fragment changes.
 * Streams from the view model are subscribed in onResume; onPause drops every subscription and
 * cancels pending requests, so navigation only happens while the screen is in the foreground.
 */
package com.obvira.smartsketcher.ui.activity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.core.RemoteSettings;
import app.core.Singleton;
import app.core.ToastUtils;
import app.databinding.ParallaxIntroBinding;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.SmartSketcherApp;
import com.obvira.smartsketcher.domain.model.Kid;
import com.obvira.smartsketcher.domain.model.KidDataForm;
import com.obvira.smartsketcher.domain.model.User;
import com.obvira.smartsketcher.ui.fragment.BaseProfileFragment;
import com.obvira.smartsketcher.ui.fragment.UiHelperFragment;
import com.obvira.smartsketcher.viewmodel.KidProfileViewModel;
import com.obvira.smartsketcher.viewmodel.SoundEffectViewModel;
import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import util.HelpLauncher;

import org.junit.Assert;
import org.parceler.Parcels;

import io.reactivex.Observable;
import dagger.android.AndroidInjection;

public class ProfileCreationActivity extends BaseImmersiveActivity {
    private static final String TAG = ProfileCreationActivity.class.getSimpleName();
    private KidProfileViewModel profileViewModel;
    private SoundEffectViewModel soundEffectsViewModel;
    ViewModelProviderFactory viewModelFactory;
    RemoteSettings remoteSettings;
    /**
     * Subscription to the current fragment's edit-done stream; it is null when no subscription is
     * held.
     */
    private Disposable dataEditSubscription;
    /**
     * Subscription to the current fragment's profile-add stream; it is null when no subscription
     * is held.
     */
    private Disposable addProfileSubscription;
    private BaseProfileFragment currentFragment;
    /**
     * In short form the wizard returns a result to its caller instead of opening account
     * activation, and back never jumps to the welcome screen.
     */
    private boolean isShortForm;
    private ParallaxIntroBinding binding;
    private final CompositeDisposable disposables = new CompositeDisposable();

    private void handleNavigation(KidProfileViewModel.Stepper step) {
        switch (step.getTransition()) {
            case PREVIOUS_FRAGMENT:
            case NEXT_FRAGMENT:
            case INIT:
                binding.actionButton.setVisibility(View.VISIBLE);
                // The parallax header is visible only on the first page (page 0) and hidden on
                // every later page.
                if (step.getPage() > 0) {
                    binding.parallaxView.setVisibility(View.GONE);
                } else {
                    binding.parallaxView.setVisibility(View.VISIBLE);
                }
                switchProfileFragment(step.getTransition());
                binding.pageIndicator.setCurrentPage(step.getPage());
                break;
            case NEXT_ACTIVITY:
                // Reaching the end either hands RESULT_OK back to the caller (short form) or opens
                // account activation; in both cases this screen finishes.
                if (isShortForm) {
                    setResult(RESULT_OK, new Intent());
                } else {
                    startActivity(AccountActivationActivity.createIntent(this));
                }
                finish();
                break;
            case PREVIOUS_ACTIVITY:
                // A logged-in user in the full flow goes to the welcome screen as a new task.
                if (profileViewModel.isUserLoggedIn() && !isShortForm) {
                    startActivity(WelcomeActivity.createNewTaskIntent(this));
                    finish();
                    break;
                }
                // Calls the superclass handler directly, because this class's onBackPressed would
                // only ask the view model for the previous step again.
                super.onBackPressed();
                break;
            default:
                break;
        }
    }

    private void showMessage(String message) {
        UiHelperFragment fragment = (UiHelperFragment) getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG);
        if (fragment != null) {
            fragment.showMessage(message);
        }
    }

    private void setNextVisible(boolean visible) {
        binding.backgroundView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void switchProfileFragment(KidProfileViewModel.StepTransition transition) {
        Log.d(TAG, "Switch profile fragment: " + transition);
        BaseProfileFragment fragment = profileViewModel.createCurrentFragment();
        // Reuses a fragment already registered under the same tag, for example one restored after
        // recreation. A new fragment is committed into the container only when none is found.
        // Either way the activity resubscribes to that fragment's streams.
        currentFragment = (BaseProfileFragment) getSupportFragmentManager().findFragmentByTag(fragment.getFragmentTag());
        if (currentFragment == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fl_profile_fragment_container, fragment, fragment.getFragmentTag());
            transaction.commit();
            currentFragment = fragment;
        }
        subscribeDataEdit(currentFragment.getDataEditDoneObservable());
        subscribeAddProfile(currentFragment.getProfileAddObservable());
    }

    private void disposeAddProfile() {
        if (addProfileSubscription == null) {
            return;
        }
        addProfileSubscription.dispose();
        addProfileSubscription = null;
    }

    private void disposeDataEdit() {
        if (dataEditSubscription == null) {
            return;
        }
        dataEditSubscription.dispose();
        dataEditSubscription = null;
    }

    private void centerProfileView() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.parallaxView.getLayoutParams();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Negative margins centre a view wider than the screen. For a view 1600 px wide on a 1080
        // px screen, (1600 - 1080) / 2 = 260, so both side margins become -260. Integer division
        // drops a half pixel on odd differences.
        int offset = ((binding.parallaxView.getMeasuredWidth() - displayMetrics.widthPixels) / 2) * -1;
        layoutParams.setMargins(offset, 0, offset, 0);
        binding.parallaxView.setLayoutParams(layoutParams);
    }

    private void onProfileAdded(Singleton __) throws Exception {
        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);
        // After a profile is added, the view model restarts the wizard flow.
        profileViewModel.resetFlow();
    }

    private void onDataEditDone(Boolean isValid) throws Exception {
        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);
        // Passes the page's validity to the view model, which decides the next step.
        profileViewModel.onNextClicked(this, isValid);
    }

    private void onFormValidated(Singleton __) throws Exception {
        // Relies on currentFragment having been set by switchProfileFragment before any
        // invalid-form event arrives.
        currentFragment.onFormValidation();
    }

    public static Intent createIntent(Context context, User user) {
        // Starts the full form with no profile to edit.
        return createIntent(context, user, null, false);
    }

    public static Intent createIntent(Context context, User user, Kid profile, boolean isShortForm) {
        Intent intent = new Intent(context, ProfileCreationActivity.class);
        intent.putExtra("KEY_IS_SHORT", isShortForm);
        if (profile != null) {
            // The profile and user are wrapped with Parceler and added only when non-null;
            // onCreate unwraps whatever is present.
            intent.putExtra("KEY_EDIT_PROFILE", Parcels.wrap(profile));
        }
        if (user != null) {
            intent.putExtra("KEY_USER", Parcels.wrap(user));
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    private void subscribeAddProfile(Observable<Singleton> profileObservable) {
        // A null stream returns before disposing, so an earlier add-profile subscription stays
        // active.
        if (profileObservable == null) {
            return;
        }
        disposeAddProfile();
        addProfileSubscription = profileObservable.subscribe(this::onProfileAdded);
    }

    private void subscribeSnackbar() {
        disposables.add(profileViewModel.errorSubject.subscribe(this::showMessage));
    }

    private void subscribeLoading() {
        disposables.add(profileViewModel.loadingSubject.subscribe(this::setNextVisible));
    }

    private void subscribeDataEdit(Observable<Boolean> dataEditObservable) {
        // No null check here: the fragment must return a non-null edit-done stream.
        disposeDataEdit();
        dataEditSubscription = dataEditObservable.subscribe(this::onDataEditDone);
    }

    private void subscribeFormValidation() {
        disposables.add(profileViewModel.invalidFormSubject.subscribe(this::onFormValidated));
    }

    private void subscribeNavigation() {
        disposables.add(profileViewModel.observeStep().subscribe(this::handleNavigation));
    }

    @Override
    protected void initStrings() {
        super.initStrings();
        binding.button.setText(stringRepository.getString("help"));
    }

    public void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back is routed through the view model, which emits the step that handleNavigation acts
        // on.
        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.BACK);
        profileViewModel.goToPreviousStep();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        // Orientation is locked to landscape on tablets before super.onCreate, so the activity is
        // created in that orientation.
        if (getResources().getBoolean(R.bool.is_tablet) || ToastUtils.isTablet(this)) {
            //noinspection ResourceType
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        super.onCreate(savedInstanceState);
        SmartSketcherApp.logMessage("Create view " + getClass().getName());

        binding = DataBindingUtil.inflate(
                getLayoutInflater(), R.layout.activity_profile_creation, getContentContainer(), true);
        observeKeyboard(binding.rootLayout);

        Bundle extras = getIntent().getExtras();
        // Extras are required; createIntent always adds at least the short-form flag.
        Assert.assertNotNull("Bundle is null. WTF.", extras);

        isShortForm = extras.getBoolean("KEY_IS_SHORT", false);
        Kid editableKid = Parcels.unwrap(extras.getParcelable("KEY_EDIT_PROFILE"));
        User user = Parcels.unwrap(extras.getParcelable("KEY_USER"));

        profileViewModel = new ViewModelProvider(this, viewModelFactory).get(KidProfileViewModel.class);
        profileViewModel.setEditMode(isShortForm);
        soundEffectsViewModel = new ViewModelProvider(this, viewModelFactory).get(SoundEffectViewModel.class);

        if (editableKid != null) {
            // Starting from an existing profile pre-fills the form for editing.
            profileViewModel.setKidForm(new KidDataForm(editableKid));
        }
        if (user != null) {
            profileViewModel.setUser(user);
        }

        // The indicator shows one page more than the view model's step count.
        binding.pageIndicator.setPagesCount(profileViewModel.getStepCount() + 1);
        binding.parallaxView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself after the first layout so centring runs once;
                // removal is skipped on an observer that is no longer alive, since removing from a
                // dead observer throws.
                if (binding.parallaxView.getViewTreeObserver().isAlive()) {
                    binding.parallaxView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                centerProfileView();
            }
        });

        // The helper fragment is added only when missing, so a recreated activity keeps the one
        // restored by the fragment manager.
        if (getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(UiHelperFragment.newInstance(), UiHelperFragment.TAG)
                    .commit();
        }

        binding.actionButton.setOnClickListener(this::onBackClick);
        binding.button.setOnClickListener(this::onHelpClick);
    }

    public void onHelpClick(View v) {
        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);
        HelpLauncher.open(ProfileCreationActivity.this, remoteSettings.getSupportUrl());
    }

    @Override
    protected void onPause() {
        SmartSketcherApp.logMessage("Pause view " + getClass().getName());
        // Clears the view-model streams and the per-fragment subscriptions, then cancels
        // outstanding view-model requests, so no navigation or messages arrive while paused.
        disposables.clear();
        disposeDataEdit();
        disposeAddProfile();
        profileViewModel.cancelRequests();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SmartSketcherApp.logMessage("Resume view " + getClass().getName());
        // The view-model streams are resubscribed on each resume; the per-fragment subscriptions
        // return on the next fragment switch.
        subscribeNavigation();
        subscribeFormValidation();
        subscribeSnackbar();
        subscribeLoading();
    }
}
