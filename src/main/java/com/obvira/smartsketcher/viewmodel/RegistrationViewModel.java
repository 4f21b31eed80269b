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

import q8.q_2;

import remote.RemoteDataSource;

import app.repository.KidRepository;
import app.repository.LanguageRepository;
import app.repository.StringRepository;
import app.repository.UserStore;

import request.SignUpRequest;

import app.api.response.BooleanResponse;
import app.api.response.ErrorResponse;

import retrofit2.HttpException;

/**
 * Handles email sign-up: form validation, the blocked-email and confirmation dialogs, then the
 * request.
 */
public class RegistrationViewModel extends ViewModel {
    private final ApiService apiService;

    private MultiForm registrationForm;
    /**
     * resources and emailValidator are set by RegistrationViewModelFactory after construction, so
     * they are null in the constructor and in loadUserSettings.
     */
    StringRepository resources;
    RemoteSettings emailValidator;
    private final LanguageRepository sessionRepository;
    private final UserStore userRepository;
    private final KidRepository kidRepository;

    public final v9.b_2<MultiForm> submitSubject = v9.b_2.U();
    public final v9.b_2<MultiForm> confirmSubject = v9.b_2.U();
    public final v9.b_2<String> errorSubject = v9.b_2.U();
    public final v9.b_2<Singleton> successSubject = v9.b_2.U();
    public final v9.a_2<Boolean> loadingSubject = v9.a_2.U();
    private final a9.b_2 requestDisposables = new a9.b_2();
    private final a9.b_2 dialogDisposables = new a9.b_2();

    RegistrationViewModel(RemoteDataSource remoteDataSource, LanguageRepository sessionRepository,
                          UserStore userRepository, KidRepository kidRepository) {
        this.apiService = remoteDataSource.b(ApiService.class);
        this.sessionRepository = sessionRepository;
        this.userRepository = userRepository;
        this.kidRepository = kidRepository;
        // Runs on every construction, so opening registration starts clearing stored kids and the
        // stored user.
        loadUserSettings();
    }

    @Override
    protected void onCleared() {
        requestDisposables.d();
        super.onCleared();
    }

    public void cancelRequests() {
        requestDisposables.d();
    }

    public String getSessionToken() {
        return sessionRepository.getCurrentLanguageCode();
    }

    public void submitForm(MultiForm form, AppCompatActivity activity) {
        form.validateForm();
        // An invalid form goes back on submitSubject so the screen can show field errors; nothing
        // is sent.
        if (form.isFormValid()) {
            // A blocked address still reaches the confirm dialog if the user answers yes to the
            // warning.
            if (emailValidator.getBlockedEmails().isValid(form.getEmail().getInputString()))
                showEmailConfirmDialog(form, activity);
            else
                showBlockedEmailDialog(form, activity);
        } else
            submitSubject.onNext(form);
    }

    public void emitValidatedForm() {
        // registrationForm is only set after a successful sign-up, so this emits null before that.
        confirmSubject.onNext(registrationForm);
    }

    private void onValidEmailConfirmed(MultiForm form, YesNoDialog.YesNoChoice choice) throws Exception {
        // Only YES starts the request; any other choice ends here.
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
            ErrorResponse errorResponse = new q_2.a_2()
                    .a()
                    .c(ErrorResponse.class)
                    .b(((HttpException) throwable).b().d().G());
            // A null parse result or inner code throws here and ends as a generic error, as does a
            // non-HTTP error failing the cast.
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

    private void loadUserSettings() {
        kidRepository.clearKidsAsync().e(userRepository.deleteUser()).q();
    }

    private void showEmailConfirmDialog(MultiForm form, AppCompatActivity activity) {
        YesNoDialog validEmailDialog = YesNoDialog.newTranslatedInstanceWithNegative(
                resources.getString2("acc_valid_email_msg") + form.getEmail().getInputString(),
                "c_ontinue", "cancel");
        validEmailDialog.q(false);
        validEmailDialog.wideMode = true;
        validEmailDialog.u(activity.getSupportFragmentManager(), YesNoDialog.TAG);
        dialogDisposables.a(validEmailDialog.resultSubject
                .M(yesNo -> onValidEmailConfirmed(form, yesNo)));
    }

    private void showBlockedEmailDialog(MultiForm form, AppCompatActivity activity) {
        YesNoDialog blockedEmailDialog = YesNoDialog.newTranslatedInstance(
                resources.getString2("acc_blocked_email_msg"), "ok");
        blockedEmailDialog.q(false);
        blockedEmailDialog.wideMode = true;
        blockedEmailDialog.u(activity.getSupportFragmentManager(), YesNoDialog.TAG);
        dialogDisposables.a(blockedEmailDialog.resultSubject
                .M(yesNo -> onBlockedEmailDialogResult(form, activity, yesNo)));
    }

    private void registerUser(MultiForm form) {
        // Uses the application context, so it does not depend on the activity passed to the
        // dialogs.
        if (!NetworkUtils.isConnected(SmartSketcherApp.getAppContext())) {
            errorSubject.onNext("err_net_not_connected");
        } else {
            loadingSubject.onNext(true);
            // Loading is switched off both in onRegisterFinished and in the result handlers.
            requestDisposables.a(apiService.signUp(
                    new SignUpRequest(form.getEmail().getInputString(), form.getPassword().getInputString()))
                    .R(u9.a_2.c())
                    .H(z8.a_2.a())
                    .k(() -> onRegisterFinished())
                    .N(response -> onRegisterResponse(form, response),
                            error -> onRegisterError(error)));
        }
    }
}
