/*
 * Runs a five-page assembly walkthrough in a ViewPager2 and keeps a parallax background, a bubble
 * page indicator and a step title in line with the visible page. Swipes report the landed page to
 * AssemblyStepViewModel, while the next and previous buttons only change the view model's step and
 * leave moving the pager to the step subscription. Subscriptions are made in onResume and cleared
 * in onPause, so each visible period has exactly one set. A NEXT_SETUP_STEP action, like the skip
 * link, leaves for the projector pairing screen.
 */
package com.obvira.smartsketcher.ui.activity;

import io.reactivex.disposables.CompositeDisposable;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.core.RemoteSettings;
import app.databinding.AssembleBinding;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.SmartSketcherApp;
import com.obvira.smartsketcher.ui.fragment.AssembleFragment;
import com.obvira.smartsketcher.viewmodel.SoundEffectViewModel;
import com.obvira.smartsketcher.viewmodel.AssemblyStepViewModel;
import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import util.HelpLauncher;
import network.NetworkUtils;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

/**
 * Five-step assembly walkthrough. AssemblyStepViewModel holds the current step, and the pager follows it
 * through observeStep and selectPage.
 */
public class AssembleActivity extends BaseImmersiveActivity {

    /**
     * Filled by AndroidInjection.inject at the top of onCreate, so neither field can be read
     * before that call.
     */
    @Inject
    ViewModelProviderFactory viewModelFactory;
    @Inject
    RemoteSettings remoteSettings;

	/**
	 * Inflated in onCreate; the page callback, the layout listener and every click handler go
	 * through it, so none of them may run before inflation.
	 */
	private AssembleBinding binding;
    private AssemblyStepViewModel assemblyViewModel;
    private SoundEffectViewModel soundEffectsViewModel;
    /**
     * Holds the subscriptions made in onResume; clearing it in onPause and onDestroy ends them
     * without closing the container, so onResume can add to it again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Converts the pager's per-page report into one absolute scroll distance, e.g. width
            // 1080, position 2, offset 300 gives 2460 pixels.
            binding.parallaxBackground.onScrolled(position * binding.pager.getWidth() + positionOffsetPixels);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int position) {
            // Tells the view model which page a swipe landed on, so its step stays equal to the
            // visible page.
            assemblyViewModel.setCurrentStep(position);
            // Title keys are 1-based while positions are 0-based, so position 2 reads
            // "ass_step_3_title".
            String titleStringId = "ass_step_" + (position + 1) + "_title";
            binding.titleText.setText(stringRepository.getString(titleStringId));
        }
    };

    /**
     * Maps pager positions 0 to 4 onto steps ONE to FIVE in order; a new step needs a new case
     * here and a larger item count.
     */
    private static class AssemblePagerAdapter extends FragmentStateAdapter {

        public AssemblePagerAdapter(FragmentManager fm, Lifecycle lifecycle) {
            super(fm, lifecycle);
        }

        @Override
        public Fragment createFragment(int position) {
            switch (position) {
                case 0:
                    return AssembleFragment.newInstance(AssembleFragment.Step.ONE);
                case 1:
                    return AssembleFragment.newInstance(AssembleFragment.Step.TWO);
                case 2:
                    return AssembleFragment.newInstance(AssembleFragment.Step.THREE);
                case 3:
                    return AssembleFragment.newInstance(AssembleFragment.Step.FOUR);
                case 4:
                    return AssembleFragment.newInstance(AssembleFragment.Step.FIVE);
                default:
                    // Unreachable while getItemCount returns 5, because the pager only asks for
                    // positions below the item count.
                    throw new InternalError("No fragment for position: " + position);
            }
        }

        @Override
        public int getItemCount() {
            // This count also sets the view model's step count and the number of indicator bubbles
            // in onCreate.
            return 5;
        }
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, AssembleActivity.class);
        // With NO_HISTORY the walkthrough is not kept on the back stack once another screen starts
        // over it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection has to come before super.onCreate and before anything reads viewModelFactory
        // or remoteSettings.
        AndroidInjection.inject(this);

        super.onCreate(savedInstanceState);

        SmartSketcherApp.logMessage("Create view " + this.getClass().getName());

        try {
            binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_assemble, getContentContainer(), true);
        } catch (Exception e) {
            // The failure is logged and then rethrown unchanged, so onCreate still stops at this
            // point.
            SmartSketcherApp.logMessage("Inflate exception: " + e.getMessage());
            throw e;
        }

        AssemblePagerAdapter adapter = new AssemblePagerAdapter(getSupportFragmentManager(), getLifecycle());

        ViewModelProvider assemblyViewModelProvider = new ViewModelProvider(this, viewModelFactory);
        assemblyViewModel = assemblyViewModelProvider.get(AssemblyStepViewModel.class);

        ViewModelProvider effectsViewModelProvider = new ViewModelProvider(this, viewModelFactory);
        soundEffectsViewModel = effectsViewModelProvider.get(SoundEffectViewModel.class);

        // The step count is handed over before the pager is set, so the view model knows the limit
        // before any step is reported.
        assemblyViewModel.setStepCount(adapter.getItemCount());
        binding.pageIndicator.setAmountOfBubbles(adapter.getItemCount());
        binding.pager.setAdapter(adapter);
        // Restores the view model's step, which can outlive the activity across a recreation; this
        // runs before the callback is registered, so it does not trigger onPageSelected.
        binding.pager.setCurrentItem(assemblyViewModel.getCurrentStep());
        binding.pager.registerOnPageChangeCallback(pageChangeListener);

        // The background's margins depend on its measured width, which is only known after layout
        binding.parallaxBackground.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener on its first call makes centerPager run once per creation
                // rather than on every later layout pass.
                if (binding.parallaxBackground.getViewTreeObserver().isAlive()) {
                    binding.parallaxBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                centerPager();
            }
        });

        binding.nextButton.setOnClickListener(this::onAssemblyForwardClick);
        binding.previousButton.setOnClickListener(this::onAssemblyBackClick);
        binding.backButton.setOnClickListener(this::onBackClick);
        binding.helpButton.setOnClickListener(this::onHelpClick);
        binding.skipText.setOnClickListener(this::onSkipClick);
    }

    @Override
    protected void onDestroy() {

        SmartSketcherApp.logMessage("Destroy view " + this.getClass().getName());

        // The callback refers to binding and the view model, so it is removed before the activity
        // goes away.
        binding.pager.unregisterOnPageChangeCallback(pageChangeListener);

        disposables.clear();

        super.onDestroy();
    }

    /**
     * Subscriber for the view model's step stream: moves the pager and the indicator bubble to the
     * emitted step.
     */
    private void selectPage(Integer position) throws Exception {
        binding.pager.setCurrentItem(position);
        setBubblePosition(position);
    }

    @Override
    protected void onResume() {
        super.onResume();

        SmartSketcherApp.logMessage("Resume view " + this.getClass().getName());

        observePageChanges();
        observeNextSetupStep();
        observeBackVisibility();

        // Runs after the subscriptions exist, so the current page is pushed to the view model and
        // reaches the new observers.
        assemblyViewModel.setCurrentStep(binding.pager.getCurrentItem());
    }

    @Override
    protected void onPause() {
        disposables.clear();

        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back does not simply finish; it plays a sound and opens the welcome screen through its
        // new-task intent.
        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.BACK);
        startActivity(WelcomeActivity.createNewTaskIntent(this));
    }

    @Override
    protected void initStrings() {
        super.initStrings();

        // Shows the step 1 title at first; onPageSelected replaces it when a page is selected.
        binding.titleText.setText(stringRepository.getString("ass_step_1_title"));
        binding.helpButton.setText(stringRepository.getString("help"));
        binding.skipText.setText(stringRepository.getString("skip"));
    }

    public void onHelpClick(View view) {
        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);
        // Without a network connection only a toast is shown and the help page is not launched.
        if (!NetworkUtils.isConnected(this)) {
            Toast.makeText(this, stringRepository.getString("err_net_not_connected"), Toast.LENGTH_SHORT).show();
            return;
        }
        HelpLauncher.launch(this, remoteSettings.getSupportUrl());
    }

    public void onSkipClick(View view) {
        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);
        Intent intent = ProjectorPairActivity.createIntent(AssembleActivity.this, ProjectorPairActivity.NextScreen.ACCOUNT_CREATION);
        startActivity(intent);
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    public void onAssemblyForwardClick(View view) {
        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);
        // The pager is not moved here; the new step reaches it through the step subscription and
        // selectPage.
        assemblyViewModel.goToNextStep();
        assemblyViewModel.setCurrentStep(binding.pager.getCurrentItem() + 1);
    }

    public void onAssemblyBackClick(View view) {
        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);
        // Asks for the step before the visible page; the pager follows once the view model emits
        // the new step.
        assemblyViewModel.setCurrentStep(binding.pager.getCurrentItem() - 1);
    }

    private void observeNextSetupStep() {
        // Only NEXT_SETUP_STEP actions get through the filter, and each one leads to the same
        // pairing screen as the skip link.
        disposables.add(assemblyViewModel.nextAction
                .filter(AssembleActivity::isNextSetupStep)
                .subscribe(this::onNextSetupStep));
    }

    private void observePageChanges() {
        disposables.add(assemblyViewModel.observeStep()
                .subscribe(this::selectPage));
    }

    private void observeBackVisibility() {
        disposables.add(assemblyViewModel.observeVisibility()
                .subscribe(this::setBackVisible));
    }

    private void onNextSetupStep(AssemblyStepViewModel.NextAction nextAction) throws Exception {
        onSkipClick(null);
    }

    private static boolean isNextSetupStep(AssemblyStepViewModel.NextAction nextAction) throws Exception {
        return nextAction == AssemblyStepViewModel.NextAction.NEXT_SETUP_STEP;
    }

    private void setBackVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden button also gives up its space in the layout.
        binding.previousButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setBubblePosition(int position) {
        binding.pageIndicator.setSelectedPosition(position);
    }

    private void centerPager() {
        ConstraintLayout.LayoutParams pagerParams = (ConstraintLayout.LayoutParams) binding.parallaxBackground.getLayoutParams();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int pagerWidth = binding.parallaxBackground.getMeasuredWidth();
        int screenWidth = displayMetrics.widthPixels;
        // A negative margin equal to half the overhang centres a background wider than the screen;
        // e.g. width 1400 on a 1080 screen gives (320 / 2) * -1 = -160 on each side.
        int margin = (pagerWidth - screenWidth) / 2 * -1;
        pagerParams.setMargins(margin, 0, margin, 0);
        binding.parallaxBackground.setLayoutParams(pagerParams);
    }

}
