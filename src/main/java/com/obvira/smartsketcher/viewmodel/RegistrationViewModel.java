/*
 * Runs an email-and-password sign-up. The form is validated, its email is checked against a remote
 * list, and one or two non-cancelable yes/no dialogs must be accepted before the request is sent.
 * Construction starts wiping stored kids and then the stored user. Results reach the view through
 * subjects: submitSubject returns an invalid form, loadingSubject carries the request state,
 * errorSubject carries string keys and successSubject a signal, after which emitValidatedForm can
 * pass the accepted form on through confirmSubject. Dialog subscriptions and the request are kept
 * in separate containers, both cleared in onCleared.
 */
package com.obvira.smartsketcher.viewmodel;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;

import api.ApiService;

import com.obvira.smartsketcher.SmartSketcherApp;
import com.obvira.smartsketcher.domain.model.MultiForm;

import app.core.RemoteSettings;
import app.core.Singleton;

import app.dialog.YesNoDialog;

import network.NetworkUtils;

import com.squareup.moshi.Moshi;

import retrofit2.Retrofit;

import app.repository.KidRepository;
import app.repository.LanguageRepository;
import app.repository.StringRepository;
import app.repository.UserStore;

import request.SignUpRequest;

import app.api.response.BooleanResponse;
import app.api.response.ErrorResponse;

import retrofit2.HttpException;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RegistrationViewModel extends ViewModel {
    private final ApiService apiService;

    /**
     * Stored only when the server accepts the sign-up, for emitValidatedForm to pass on.
     */
    private MultiForm registrationForm;
    /**
     * resources and remoteSettings are set by RegistrationViewModelFactory after construction, so
     * they are null in the constructor and in clearStoredSession.
     */
    StringRepository resources;
    RemoteSettings remoteSettings;
    private final LanguageRepository languageRepository;
    private final UserStore userRepository;
    private final KidRepository kidRepository;

    public final PublishSubject<MultiForm> submitSubject = PublishSubject.create();
    public final PublishSubject<MultiForm> confirmSubject = PublishSubject.create();
    public final PublishSubject<String> errorSubject = PublishSubject.create();
    public final PublishSubject<Singleton> successSubject = PublishSubject.create();
    /**
     * A BehaviorSubject, so a view that subscribes later still sees the latest loading state.
     */
    public final BehaviorSubject<Boolean> loadingSubject = BehaviorSubject.create();
    private final CompositeDisposable requestDisposables = new CompositeDisposable();
    private final CompositeDisposable dialogDisposables = new CompositeDisposable();

    RegistrationViewModel(Retrofit remoteDataSource, LanguageRepository languageRepository,
                          UserStore userRepository, KidRepository kidRepository) {
        this.apiService = remoteDataSource.create(ApiService.class);
        this.languageRepository = languageRepository;
        this.userRepository = userRepository;
        this.kidRepository = kidRepository;
        clearStoredSession();
    }

    @Override
    protected void onCleared() {
        requestDisposables.clear();
        dialogDisposables.clear();
        super.onCleared();
    }

    public void cancelRequests() {
        requestDisposables.clear();
    }

    public String getCurrentLanguageCode() {
        return languageRepository.getCurrentLanguageCode();
    }

    public void submitForm(MultiForm form, AppCompatActivity activity) {
        // An invalid form is emitted on submitSubject and nothing is sent; a valid form goes to a
        // dialog whose choice decides whether the sign-up is sent.
        form.validateForm();
        if (form.isFormValid()) {
            // isValid returning true lets the email go straight to the confirm dialog. Otherwise
            // the blocked-email dialog is shown first, and a YES result from it leads to the same
            // confirm dialog.
            if (remoteSettings.getBlockedEmails().isValid(form.getEmail().getInputString()))
                showEmailConfirmDialog(form, activity);
            else
                showBlockedEmailDialog(form, activity);
        } else
            submitSubject.onNext(form);
    }

    public void emitValidatedForm() {
        // Emits the form stored by the last successful sign-up.
        confirmSubject.onNext(registrationForm);
    }

    private void onValidEmailConfirmed(MultiForm form, YesNoDialog.YesNoChoice choice) throws Exception {
        if (choice == YesNoDialog.YesNoChoice.YES_CLICK) {
            registerUser(form);
        }
    }

    private void onBlockedEmailDialogResult(MultiForm form, AppCompatActivity activity, YesNoDialog.YesNoChoice choice) throws Exception {
        if (choice == YesNoDialog.YesNoChoice.YES_CLICK)
            showEmailConfirmDialog(form, activity);
    }

    private void onRegisterFinished() throws Exception {
        loadingSubject.onNext(false);
    }

    private void onRegisterResponse(MultiForm form, BooleanResponse response) throws Exception {
        // Clears loading alongside doFinally; a true result stores the form and signals success,
        // and a false result yields the generic key.
        loadingSubject.onNext(false);
        if (response.getData()) {
            registrationForm = form;
            successSubject.onNext(Singleton.INSTANCE);
        } else
            errorSubject.onNext("err_generic_fail");
    }

    private void onRegisterError(Throwable throwable) throws Exception {
        try {
            loadingSubject.onNext(false);
            // The cast fails for a non-HTTP error, and the catch turns that, a failed parse or a
            // null parse result into the generic key. Inner codes 802, 805 and 829 map to their
            // own keys.
            ErrorResponse errorResponse = new Moshi.Builder()
                    .build()
                    .adapter(ErrorResponse.class)
                    .fromJson(((HttpException) throwable).response().errorBody().string());
            if (errorResponse.getInnerCode().equals(802)) {
                errorSubject.onNext("acc_user_already_exist_error");
            } else if (errorResponse.getInnerCode().equals(805)) {
                errorSubject.onNext("acc_input_email_error");
            } else if (errorResponse.getInnerCode().equals(829)) {
                errorSubject.onNext("acc_input_pass_short_error");
            } else {
                errorSubject.onNext("err_generic_fail");
            }
        } catch (Exception ex) {
            errorSubject.onNext("err_generic_fail");
        }
    }

    private void clearStoredSession() {
        // Kids are cleared first and the user is deleted only after that completes; the
        // subscription is not kept, so onCleared does not cancel it.
        kidRepository.clearKidsAsync().andThen(userRepository.deleteUser()).subscribe();
    }

    private void showEmailConfirmDialog(MultiForm form, AppCompatActivity activity) {
        // The message is the translated text with the entered email appended directly after it.
        YesNoDialog validEmailDialog = YesNoDialog.newTranslatedInstanceWithNegative(
                resources.getString2("acc_valid_email_msg") + form.getEmail().getInputString(),
                "c_ontinue", "cancel");
        // setCancelable(false) stops back presses and outside taps from dismissing the dialog.
        validEmailDialog.setCancelable(false);
        validEmailDialog.wideMode = true;
        validEmailDialog.show(activity.getSupportFragmentManager(), YesNoDialog.TAG);
        // Only YES_CLICK sends the sign-up; any other choice does nothing.
        dialogDisposables.add(validEmailDialog.resultSubject
                .subscribe(yesNo -> onValidEmailConfirmed(form, yesNo)));
    }

    private void showBlockedEmailDialog(MultiForm form, AppCompatActivity activity) {
        YesNoDialog blockedEmailDialog = YesNoDialog.newTranslatedInstance(
                resources.getString2("acc_blocked_email_msg"), "ok");
        blockedEmailDialog.setCancelable(false);
        blockedEmailDialog.wideMode = true;
        blockedEmailDialog.show(activity.getSupportFragmentManager(), YesNoDialog.TAG);
        dialogDisposables.add(blockedEmailDialog.resultSubject
                .subscribe(yesNo -> onBlockedEmailDialogResult(form, activity, yesNo)));
    }

    private void registerUser(MultiForm form) {
        // Connectivity is checked with the application context; when offline, neither loading nor
        // a request starts.
        if (!NetworkUtils.isConnected(SmartSketcherApp.getAppContext())) {
            errorSubject.onNext("err_net_not_connected");
        } else {
            loadingSubject.onNext(true);
            // doFinally clears loading after success, after an error, or on disposal, including
            // when cancelRequests clears the container.
            requestDisposables.add(apiService.signUp(
                    new SignUpRequest(form.getEmail().getInputString(), form.getPassword().getInputString()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> onRegisterFinished())
                    .subscribe(response -> onRegisterResponse(form, response),
                            error -> onRegisterError(error)));
        }
    }
}
