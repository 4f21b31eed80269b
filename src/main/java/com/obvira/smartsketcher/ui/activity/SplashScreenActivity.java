/*
 * Shows the launch screen while it makes sure language data and the selected language's
 * translation are in place, then waits for initialization and replaces itself with the welcome
 * screen. On each resume the chain runs checkLanguageExists, then refreshLanguageData if no data
 * is loaded, then fetchCurrentLanguage, loadNextScreen and openWelcomeScreen, and each step
 * subscribes from the callback of the step before it. Every subscription goes into one
 * CompositeDisposable that onPause clears, so a pause cuts the chain and the next resume starts it
 * again from the data check. Separately, onCreate waits for the first layout pass and then centers
 * the parallax view horizontally.
 */
package com.obvira.smartsketcher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.SplashBinding;
import app.core.Singleton;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.SmartSketcherApp;
import com.obvira.smartsketcher.domain.model.Language;
import com.obvira.smartsketcher.ui.customview.ParallaxView;
import com.obvira.smartsketcher.viewmodel.LanguageViewModel;
import com.obvira.smartsketcher.viewmodel.SplashViewModel;
import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import dagger.android.AndroidInjection;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import notification.NotificationIntents;

public class SplashScreenActivity extends BaseImmersiveActivity {

    /**
     * View model.
     */
    private SplashViewModel          launchViewModel;
    /**
     * Supplies the data-loaded flag, the selected language, default-language seeding and
     * translation loading for the startup chain.
     */
    private LanguageViewModel translationViewModel;

    /**
     * View.
     */
    private SplashBinding binding;
    /**
     * Read in onCreate to build both view models, so it must be set by the time that code runs;
     * AndroidInjection.inject is called first in onCreate.
     */
    ViewModelProviderFactory viewModelFactory;

    /**
     * Disposables.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    ParallaxView parallaxView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        SmartSketcherApp.logMessage("Create view " + this.getClass().getName());
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_launch, getContentContainer(), true);

        // view model
        launchViewModel = new ViewModelProvider(this, viewModelFactory).get(SplashViewModel.class);
        translationViewModel = new ViewModelProvider(this, viewModelFactory).get(LanguageViewModel.class);

        parallaxView = findViewById(R.id.pl_launch_parallax);
        // The measured width is only known after layout, so centering waits for the first global
        // layout pass instead of running here.
        parallaxView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (parallaxView.getViewTreeObserver().isAlive()) {
                    // Removing the listener makes centering run once. isAlive is checked because
                    // using a ViewTreeObserver that is no longer alive throws
                    // IllegalStateException.
                    parallaxView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                centerParallaxView();
            }
        });
    }

    /**
     * Horizontally center the parallax view on the screen.
     */
    private void centerParallaxView() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) parallaxView.getLayoutParams();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // This is half the difference between the view width and the screen width, negated.
        // Example: a 1440 px view on a 1080 px screen gives (360 / 2) * -1 = -180, and a 900 px
        // view gives +90. Integer division drops the half pixel of an odd difference, so 361 gives
        // -180.
        int padding = ((parallaxView.getMeasuredWidth() - displayMetrics.widthPixels) / 2) * -1;
        // Equal left and right margins keep the view symmetric about the screen center. The top
        // and bottom margins are reset to 0.
        layoutParams.setMargins(padding, 0, padding, 0);
        parallaxView.setLayoutParams(layoutParams);
    }



    @Override
    protected void onResume() {
        super.onResume();
        SmartSketcherApp.logMessage("Resume view " + this.getClass().getName());
        checkLanguageExists();
    }


    @Override
    protected void onPause() {
        SmartSketcherApp.logMessage("Pause view " + this.getClass().getName());
        // Disposing here stops pending callbacks from starting WelcomeActivity or calling finish
        // while the screen is paused.
        disposables.clear();
        super.onPause();
    }

    /**
     * Check whether language data is loaded; refresh it if not, otherwise fetch the current language.
     */
    private void checkLanguageExists() {
        disposables.add(translationViewModel.observeDataLoaded()
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean status) throws Exception {
                        SmartSketcherApp.logMessage("[" + this.getClass().getName() + "] CheckIfLanguageExist success/complete. status: " + status);

                        if (!status) {
                            refreshLanguageData();
                        } else {
                            fetchCurrentLanguage();
                        }
                    }
                }));
    }

    /**
     * Get the current stored language and start the next activity.
     */
    private void fetchCurrentLanguage() {
        // fetch current language
        disposables.add(translationViewModel.getSelectedLanguage()
                .map(this::requestTranslationUpdate)
                .subscribe(new Consumer<Language>() {
                    @Override
                    public void accept(Language result) throws Exception {
                        SmartSketcherApp.logMessage("[" + this.getClass().getName() + "] getCurrentLanguage success/complete");
                        // Success and error both continue to loadNextScreen, so a missing or
                        // failing language never keeps the app on the splash screen.
                        loadNextScreen();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        SmartSketcherApp.logMessage("[" + this.getClass().getName() + "] getCurrentLanguage error/exception");
                        // An exception thrown by requestTranslationUpdate inside map also ends up
                        // here.
                        loadNextScreen();
                    }
                }));
    }

    /**
     * Send a request for a translation update of the given language.
     */
    private Language requestTranslationUpdate(Language language) throws Exception {
        // Used as a map step. It starts loadTranslation as a side effect and returns the same
        // Language, so the subscriber still receives the value. The chain never uses a result from
        // loadTranslation.
        SmartSketcherApp.logMessage("Requesting translation update for: " + language.getLanguageName());
        translationViewModel.loadTranslation(language);
        return language;
    }

    /**
     * Open welcome activity.
     */
    private void openWelcomeScreen(Singleton status) throws Exception {
        // The intent clears the task, so the splash screen leaves no back-stack entry.
        Intent intent = WelcomeActivity.createClearTopIntent(this);

        // Extras are copied only when the launch intent carries a notification, which
        // WelcomeActivity then reads and shows.
        if (NotificationIntents.readNotification(getIntent()) != null) {
            intent.putExtras(getIntent());
        }

        // A deep-link URI is forwarded as intent data. WelcomeActivity checks it for the
        // subscriptions app link.
        if (getIntent() != null && getIntent().getData() != null) {
            intent.setData(getIntent().getData());
        }

        startActivity(intent);
        finish();
    }

    /**
     * Open the next screen.
     */
    private void loadNextScreen() {
        // Leaving the splash screen waits for awaitInitialization to emit. Its value is passed on,
        // but openWelcomeScreen does not read it.
        disposables.add(launchViewModel.awaitInitialization().subscribe(status -> openWelcomeScreen(status)));
    }

    /**
     * Refresh language data.
     */
    private void refreshLanguageData() {
        // Completion is observed on the main thread before fetchCurrentLanguage continues the
        // chain from there.
        disposables.add(translationViewModel.seedDefaultLanguages()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> fetchCurrentLanguage()));
    }
}
