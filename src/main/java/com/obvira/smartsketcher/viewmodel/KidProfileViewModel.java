/*
 * Drives a multi-page kid-profile flow: each page is a fragment built by reflection from a list of
 * fragment classes, and a Stepper tracks the current page and the page where the form is
 * submitted. setEditMode must run first, because it builds that list and the Stepper, either the
 * three-page edit flow or the two-page create flow. Page changes are pushed through stepSubject.
 * On the submit page the form is validated, after a duplicate-name lookup if the name changed, and
 * is then sent to the server in one of three ways: register a new user with one kid, create a kid,
 * or edit a kid. Each successful server call is saved locally before the Stepper advances, while
 * loadingSubject and errorSubject report progress and failures as string keys.
 */
package com.obvira.smartsketcher.viewmodel;

import app.analytics.AnalyticsLogger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.ViewModel;

import api.ApiService;

import com.obvira.smartsketcher.domain.model.Kid;
import com.obvira.smartsketcher.domain.model.KidDataForm;
import com.obvira.smartsketcher.domain.model.User;
import com.obvira.smartsketcher.ui.fragment.BaseProfileFragment;
import com.obvira.smartsketcher.ui.fragment.ProfileAvatarFragment;
import com.obvira.smartsketcher.ui.fragment.ProfileDetailsFragment;
import com.obvira.smartsketcher.ui.fragment.ProfileInterestsFragment;

import app.core.Singleton;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import network.NetworkUtils;

import org.junit.Assert;

import com.squareup.moshi.Moshi;

import retrofit2.Retrofit;

import app.repository.KidRepository;
import app.repository.UserStore;

import request.CreateKidRequest;
import request.CreateUserRequest;
import request.EditKidRequest;

import app.api.response.BooleanResponse;
import app.api.response.CreateUserResponse;
import app.api.response.ErrorResponse;
import app.api.response.StringDataResponse;

import retrofit2.HttpException;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

public class KidProfileViewModel extends ViewModel {
    private static final String TAG = "m2";

    private final ApiService apiService;

    /**
     * Form shared with every fragment that createCurrentFragment builds; setKidForm and resetFlow
     * replace it.
     */
    private KidDataForm kidForm;
    private User user;
    /**
     * Name captured when setKidForm ran; onNextClicked compares against it to skip the
     * duplicate-name lookup when the name is unchanged, and resetFlow leaves it as is.
     */
    private String originalName;
    private final KidRepository kidRepository;
    private final UserStore userRepository;
    /**
     * Public, and set after construction by the factory through KidProfileViewModelInjector, so it
     * is null inside the constructor.
     */
    public AnalyticsLogger analyticsLogger;

    /**
     * A BehaviorSubject replays the latest loading state to a view that subscribes later, unlike
     * the PublishSubjects here.
     */
    public final BehaviorSubject<Boolean> loadingSubject = BehaviorSubject.create();
    public final PublishSubject<Singleton> invalidFormSubject = PublishSubject.create();
    private final PublishSubject<Stepper> stepSubject = PublishSubject.create();
    public final PublishSubject<String> errorSubject = PublishSubject.create();
    /**
     * Holds the server calls, which cancelRequests can clear; saveDisposables holds local writes
     * and the name lookup, which cancelRequests leaves running.
     */
    private final CompositeDisposable requestDisposables = new CompositeDisposable();
    private final CompositeDisposable saveDisposables = new CompositeDisposable();

    private List<Class> fragmentClasses;
    private Stepper stepper;
    private boolean editMode;

    public enum StepTransition {
        NEXT_ACTIVITY, PREVIOUS_ACTIVITY, NEXT_FRAGMENT, PREVIOUS_FRAGMENT, INIT
    }

    /**
     * Tracks the current fragment index (pageIndex) against the step count and the index where the
     * form is submitted (submitIndex). transition tells observers which transition to run.
     */
    public static class Stepper {
        private StepTransition transition;
        private int pageIndex = 0;
        private final int stepCount;
        private final int submitIndex;

        /**
         * stepCount is the number of fragment pages, and submitIndex is the page on which
         * validateAndSubmit submits instead of advancing.
         */
        Stepper(int stepCount, int submitIndex) {
            this.submitIndex = submitIndex;
            this.stepCount = stepCount;
            transition = StepTransition.INIT;
        }

        /**
         * On the last page the index stays put and only the transition becomes NEXT_ACTIVITY, so
         * repeated calls keep reporting NEXT_ACTIVITY. Example with stepCount 2: page 0 becomes
         * page 1 with NEXT_FRAGMENT, and a second call leaves page 1 with NEXT_ACTIVITY.
         */
        void nextStep() {
            if (pageIndex == stepCount - 1) {
                transition = StepTransition.NEXT_ACTIVITY;
            } else {
                transition = StepTransition.NEXT_FRAGMENT;
                pageIndex++;
            }
        }

        /**
         * Mirror of nextStep: on page 0 the index stays at 0 and the transition becomes
         * PREVIOUS_ACTIVITY; on any other page it moves back one page.
         */
        void previousStep() {
            if (pageIndex == 0) {
                transition = StepTransition.PREVIOUS_ACTIVITY;
            } else {
                transition = StepTransition.PREVIOUS_FRAGMENT;
                pageIndex--;
            }
        }

        public StepTransition getTransition() {
            return transition;
        }

        public boolean isLastStep() {
            return pageIndex == stepCount - 1;
        }

        boolean isAtTarget() {
            return pageIndex == submitIndex;
        }

        public int getPage() {
            return pageIndex;
        }

        void reset() {
            transition = StepTransition.INIT;
            pageIndex = 0;
        }
    }

    /**
     * stepper and fragmentClasses stay null until setEditMode runs, so observeStep, getStepCount,
     * createCurrentFragment and the step methods all need that call first.
     */
    KidProfileViewModel(KidRepository kidRepository, UserStore userRepository, Retrofit remoteSource) {
        this.kidRepository = kidRepository;
        this.userRepository = userRepository;
        this.apiService = remoteSource.create(ApiService.class);
        this.kidForm = new KidDataForm();
    }

    public boolean isUserLoggedIn() {
        return userRepository.isLoggedIn();
    }

    public Observable<Stepper> observeStep() {
        // Emits the Stepper as it is now, then every change later pushed through stepSubject. Each
        // emission is the same mutable instance, so observers should read its state when they
        // receive it; RxJava rejects a null item in just.
        return Observable.just(stepper).mergeWith(stepSubject);
    }

    public int getStepCount() {
        return fragmentClasses.size();
    }

    public void setKidForm(KidDataForm kidForm) {
        this.kidForm = kidForm;
        // The form's name field must be non-null here, because its input string becomes
        // originalName.
        this.originalName = kidForm.getName().getInputString();
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    protected void onCleared() {
        // dispose, unlike clear, leaves both containers unusable afterwards, which matches a
        // ViewModel that is being discarded.
        requestDisposables.dispose();
        saveDisposables.dispose();
        super.onCleared();
    }

    public void resetFlow() {
        // Starts over with an empty form at page 0 with transition INIT, then republishes the
        // Stepper so observers return to the first page.
        kidForm = new KidDataForm();
        stepper.reset();
        stepSubject.onNext(stepper);
    }

    public void cancelRequests() {
        // Cancels only in-flight server calls; pending local saves and name lookups in
        // saveDisposables keep running.
        requestDisposables.clear();
    }

    public BaseProfileFragment createCurrentFragment() {
        Class nextFragmentClass = fragmentClasses.get(stepper.getPage());
        BaseProfileFragment fragment = null;
        try {
            // Looks up a public static newInstance whose parameter type is the form's runtime
            // class, so every listed fragment class must declare that factory method.
            Method m = nextFragmentClass.getMethod("newInstance", kidForm.getClass());
            fragment = (BaseProfileFragment) m.invoke(null, kidForm);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        // If reflection fails, the stack trace is printed and this JUnit assertion then throws an
        // AssertionError instead of returning null.
        Assert.assertNotNull("Kid fragment is null", fragment);
        return fragment;
    }

    public void goToPreviousStep() {
        // In create mode, back on the last page restarts the whole flow with a fresh form. In edit
        // mode, or on an earlier page, it moves back one page, or reports PREVIOUS_ACTIVITY from
        // page 0.
        if (!editMode && stepper.isLastStep())
            resetFlow();
        else {
            stepper.previousStep();
            stepSubject.onNext(stepper);
        }
    }

    @SuppressLint("CheckResult")
    public void onNextClicked(Context ctx, boolean isLastStep) {
        // isLastStep comes from the caller, not the Stepper. Before that step the page advances
        // with no validation. On that step an unchanged name is validated at once as a
        // non-duplicate, while a changed name is first looked up locally. If the form or its name
        // is null, nothing happens.
        if (!isLastStep) {
            stepper.nextStep();
            stepSubject.onNext(stepper);
        } else if (originalName != null && originalName.equals(kidForm.getName().getInputString())) {
            validateAndSubmit(ctx, false);
        } else if (kidForm != null && kidForm.getName() != null) {
            saveDisposables.add(kidRepository.findKidByIdOrName(kidForm.getName().getInputString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(kid -> onNameCheckSuccess(ctx, kid), error -> onNameCheckError(ctx, error)));
        }
    }

    /**
     * A failed lookup counts as no duplicate, so validation still runs.
     */
    private void onNameCheckError(Context ctx, Throwable throwable) throws Exception {
        validateAndSubmit(ctx, false);
    }

    private void onNameCheckSuccess(Context ctx, Kid kid) throws Exception {
        // A found kid counts as a duplicate only when its stored name equals the typed name
        // exactly, because String.equals is case-sensitive.
        validateAndSubmit(ctx, kid.name.equals(kidForm.getName().getInputString()));
    }

    /**
     * A valid form goes to submitKid on the submit page and advances one page earlier; an invalid
     * form sends a payload-free signal on invalidFormSubject. Example in the create flow, where
     * the submit index is 1: a valid form on page 0 moves to page 1, and a valid form on page 1
     * submits.
     */
    private void validateAndSubmit(Context ctx, boolean isDuplicate) {
        kidForm.validateForm(isDuplicate);
        if (kidForm.isValid()) {
            if (stepper.isAtTarget())
                submitKid(ctx);
            else {
                stepper.nextStep();
                stepSubject.onNext(stepper);
            }
        } else
            invalidFormSubject.onNext(Singleton.INSTANCE);
    }

    @Deprecated
    private void setupEditFlow() {
        fragmentClasses = new ArrayList<>();
        fragmentClasses.add(ProfileDetailsFragment.class);
        fragmentClasses.add(ProfileAvatarFragment.class);
        fragmentClasses.add(ProfileInterestsFragment.class);
        // Three pages, submitted on page 2, the last page, so nextStep after a successful submit
        // yields NEXT_ACTIVITY.
        stepper = new Stepper(fragmentClasses.size(), 2);
    }

    private void setupCreateFlow() {
        fragmentClasses = new ArrayList<>();
        fragmentClasses.add(ProfileDetailsFragment.class);
        fragmentClasses.add(ProfileAvatarFragment.class);
        // Two pages, submitted on page 1, the last page; after the server call and the local save
        // succeed, nextStep there yields NEXT_ACTIVITY.
        stepper = new Stepper(fragmentClasses.size(), 1);
    }

    @SuppressLint("CheckResult")
    private void createKid() {
        if (kidForm == null) {
            errorSubject.onNext("err_generic_fail");
            return;
        }
        // The Kid is built before the call so the same object can receive the server id and be
        // saved locally on success.
        Kid kid = Kid.from(kidForm);
        requestDisposables.add(apiService.createKid(CreateKidRequest.from(user, kid))
                                                        .subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(response -> onCreateKidResponse(kid, response),
                                                                error -> onCreateKidError(error)));
    }

    private void onCreateKidResponse(Kid kid, StringDataResponse response) throws Exception {
        // A response with no id counts as failure. Otherwise the kid gets the current user's id
        // and the server id and is saved locally, and the flow advances and loading stops only
        // after that save completes.
        if (response.getData() == null || response.getData().isEmpty()) {
            loadingSubject.onNext(false);
            errorSubject.onNext("err_generic_fail");
        } else {
            kid.userId = user.getUserId();
            kid.kidId = response.getData();
            saveDisposables.add(kidRepository.saveKid(kid).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> advanceAfterKidCreated()));
        }
    }

    private void onCreateKidError(Throwable throwable) throws Exception {

        try {
            Log.e(TAG, "Profile creation failed: " + throwable.getMessage());
            loadingSubject.onNext(false);
            // The error body is parsed as ErrorResponse JSON. A non-HTTP error makes the cast
            // throw, and the catch turns that, or any parse failure, into the generic key. Inner
            // code 831 maps to prf_max_profiles_error.
            ErrorResponse errorResponse = new Moshi.Builder()
                    .build()
                    .adapter(ErrorResponse.class)
                    .fromJson(((HttpException) throwable).response().errorBody().string());
            if (errorResponse == null) {
                errorSubject.onNext("err_generic_fail");
            } else if (errorResponse.getInnerCode() == 831) {
                errorSubject.onNext("prf_max_profiles_error");
            } else {
                errorSubject.onNext("err_generic_fail");
            }
        } catch (Exception ex) {
            errorSubject.onNext("err_generic_fail");
        }
    }

    /**
     * Runs only after the local save completes: the page moves first, then loading is cleared,
     * then the new step is published.
     */
    private void advanceAfterKidCreated() throws Exception {
        stepper.nextStep();
        loadingSubject.onNext(false);
        stepSubject.onNext(stepper);
    }

    @SuppressLint("CheckResult")
    private void editKid() {
        if (kidForm == null) {
            errorSubject.onNext("err_generic_fail");
            return;
        }
        Kid kid = Kid.from(kidForm);
        requestDisposables.add(apiService.editKid(EditKidRequest.from(user, kid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onEditKidResponse(kid, response),
                        error -> onEditKidError(error)));
    }

    private void onEditKidResponse(Kid kid, BooleanResponse response) throws Exception {
        // The server reports the edit through a boolean. On true, the local copy is updated before
        // the flow advances; on false, loading stops and the generic key is emitted.
        if (response.getData()) {
            saveDisposables.add(kidRepository.updateKidAsync(kid).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> advanceAfterKidEdited()));
        }
        else {
            loadingSubject.onNext(false);
            errorSubject.onNext("err_generic_fail");
        }
    }

    private void onEditKidError(Throwable throwable) throws Exception {
        Log.e(TAG, "Profile edit failed: " + throwable.getMessage());
        loadingSubject.onNext(false);
        errorSubject.onNext("err_generic_fail");
    }

    private void advanceAfterKidEdited() throws Exception {
        stepper.nextStep();
        loadingSubject.onNext(false);
        stepSubject.onNext(stepper);
    }

    @SuppressLint("CheckResult")
    private void registerUser() {
        // Replaces the user's kid list with one kid built from the form and marked current, then
        // posts the whole user; loadingSubject is set to true again when the request subscribes.
        if (user != null && kidForm != null) {
            List<Kid> kids = new ArrayList<>();
            Kid kid  = Kid.from(kidForm);
            kid.isCurrent = true;
            kids.add(kid);
            user.setKids(kids);
            requestDisposables.add(apiService.createUser(CreateUserRequest.from(user))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(ds -> onRegisterStarted(ds))
                    .subscribe(response -> onRegisterResponse(response),
                            error -> onRegisterError(error)));
        } else
            errorSubject.onNext("err_generic_fail");
    }

    private void onRegisterStarted(Disposable ds) throws Exception {
        loadingSubject.onNext(true);
    }

    private void onRegisterResponse(CreateUserResponse response) throws Exception {
        // Success is decided by the status code carried in the response body.
        if (response.getStatusCode() == 200) {
            user.setUserId(response.getCreateUserResponseData().getUserId());
            // set user id and server kid id in each kid object
            for (int i = 0; i < user.getKids().size(); i++) {
                Kid k = user.getKids().get(i);
                k.userId = user.getUserId();
                // Server kid ids are copied by position, so the response must list its kids in
                // request order and contain at least as many.
                k.kidId = response.getCreateUserResponseData().getKids().get(i).kidId;
            }
            // The user is persisted first and the kids after it through andThen, and the flow
            // advances only when both writes complete.
            saveDisposables.add(userRepository.persistUser(user)
                    .andThen(kidRepository.saveKids(user.getKids()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> advanceAfterRegistered()));
            // These analytics events fire as soon as the server accepts, without waiting for the
            // local saves.
            analyticsLogger.onSessionStart(user);
            analyticsLogger.logSignUp(user);
            analyticsLogger.logOnBoardingStart("Registration", AnalyticsLogger.ScreenName.NONE);
        } else
        {
            loadingSubject.onNext(false);
            errorSubject.onNext("err_generic_fail");
        }
    }

    private void advanceAfterRegistered() throws Exception {
        stepper.nextStep();
        loadingSubject.onNext(false);
        stepSubject.onNext(stepper);
    }

    private void onRegisterError(Throwable throwable) throws Exception {

        try {
            Log.e(TAG, "Registration failed: " + throwable.getMessage());
            loadingSubject.onNext(false);
            // Parsed as in onCreateKidError. Inner codes 802 and 829 map to their own keys, and
            // any other code, a null parse result or an exception yields the generic key.
            ErrorResponse errorResponse = new Moshi.Builder()
                    .build()
                    .adapter(ErrorResponse.class)
                    .fromJson(((HttpException) throwable).response().errorBody().string());
            if (errorResponse == null) {
                errorSubject.onNext("err_generic_fail");
            } else if (errorResponse.getInnerCode() == 802) {
                errorSubject.onNext("acc_user_already_exist_error");
            } else if (errorResponse.getInnerCode() == 829) {
                errorSubject.onNext("acc_input_pass_short_error");
            } else {
                errorSubject.onNext("err_generic_fail");
            }
        } catch (Exception ex) {
            errorSubject.onNext("err_generic_fail");
        }
    }


    private void submitKid(Context ctx) {
        // With no connection, the submission stops before loading is raised.
        if (!NetworkUtils.isConnected(ctx)) {
            errorSubject.onNext("err_net_not_connected");
            return;
        }
        loadingSubject.onNext(true);
        // Chooses one of three server paths. A user who is not the current local user is
        // registered together with the kid. For the current user, a form with a null or empty kid
        // id creates a kid, and a form with a kid id edits it.
        if (userRepository.isCurrentUser(user.getUserId())
                && (kidForm.getKidId() == null || kidForm.getKidId().isEmpty()))
            createKid();
        else if (!userRepository.isCurrentUser(user.getUserId()))
            registerUser();
        else if (kidForm.getKidId() != null && !kidForm.getKidId().isEmpty())
            editKid();
    }

    /**
     * Must run before any step method, because it builds the page list and a fresh Stepper at page
     * 0; calling it again discards the previous Stepper.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (editMode)
            setupEditFlow();
        else
            setupCreateFlow();
    }
}
