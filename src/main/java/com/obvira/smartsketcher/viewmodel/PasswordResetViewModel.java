/*
 * Drives a password reset through four server calls: requesting a code by email, resending it by
 * user id, verifying it, and setting a new password. Each public call hands off to a private
 * sender whose RxJava chain updates the shared loading stream and publishes a Resource to that
 * call's own result subject. The Resource holds either the response or a SmartSketcherException
 * with a message key or a parsed error body. requestCode and resetPassword validate their AuthForm
 * first and send a failed form to invalidForm instead of the network. Every subscription is held
 * in one CompositeDisposable that onCleared empties.
 */
package com.obvira.smartsketcher.viewmodel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.obvira.smartsketcher.SmartSketcherApp;
import com.obvira.smartsketcher.domain.model.AuthForm;
import com.obvira.smartsketcher.exception.SmartSketcherException;

import request.ResetCodeRequest;
import request.VerifyCodeRequest;
import request.ResetPasswordRequest;
import app.api.response.BooleanResponse;
import app.api.response.ErrorResponse;
import app.api.response.UserIdResponse;
import app.core.Resource;
import network.NetworkUtils;
import app.repository.LanguageRepository;
import app.repository.RemoteDataSource;

import javax.inject.Inject;

import com.squareup.moshi.Moshi;

import retrofit2.HttpException;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * Each request first checks connectivity and, when offline, publishes err_net_not_connected to its
 * own result stream without calling the server. All requests share the single loading stream.
 */
@SuppressWarnings({"WeakerAccess", "CheckResult"})
public class PasswordResetViewModel extends ViewModel {

    // Receives the same AuthForm that was passed in, after validateForm has run on it.
    @NonNull
    public final PublishSubject<AuthForm> invalidForm = PublishSubject.create();
    // PublishSubjects replay nothing, so a result is lost if no observer is subscribed yet. This
    // includes the offline error, which is emitted synchronously inside the calling method.
    @NonNull
    public final PublishSubject<Resource<UserIdResponse>> codeRequestResult = PublishSubject.create();
    @NonNull
    public final PublishSubject<Resource<BooleanResponse>> verifyCodeResult = PublishSubject.create();
    @NonNull
    public final PublishSubject<Resource<BooleanResponse>> resetPasswordResult = PublishSubject.create();
    // resendCode results go here, not to codeRequestResult, even though both carry UserIdResponse.
    @NonNull
    public final PublishSubject<Resource<UserIdResponse>> resendCodeResult = PublishSubject.create();
    // A BehaviorSubject, so a late subscriber gets the latest loading state at once; it holds no
    // value until the first request starts.
    @NonNull
    public final BehaviorSubject<Boolean> loading = BehaviorSubject.create();

    // Each public call starts a new subscription on this source, so two quick calls make two
    // requests.
    @NonNull
    private final RemoteDataSource remoteRepository;
    @NonNull
    private final LanguageRepository languageRepository;
    // Holds every request subscription; clearing it disposes them, which also runs each chain's
    // doFinally and sets loading to false.
    @NonNull
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public PasswordResetViewModel(@NonNull RemoteDataSource repository,
                                 @NonNull LanguageRepository languageRepository) {
        this.remoteRepository = repository;
        this.languageRepository = languageRepository;
    }

    // The Disposable argument is unused; it is there so the method fits doOnSubscribe, which sets
    // loading to true when the request is subscribed.
    private void startResendLoading(Disposable d) throws Exception {
        this.loading.onNext(true);
    }

    // Used as the doFinally action, so it runs on success, error or disposal. It sits before
    // observeOn, so it runs on whatever thread the chain ends on.
    private void stopResendLoading() throws Exception {
        this.loading.onNext(false);
    }

    // Results of resendCode arrive on resendCodeResult, both the success case and the failure case. A
    // response without a user id counts as failure, using the server message or the
    // err_generic_fail key.
    private void onResendSuccess(UserIdResponse data) throws Exception {
        // The handler also clears loading, on the main thread, so observers may see false twice
        // for one request.
        this.loading.onNext(false);
        if (!TextUtils.isEmpty(data.getUserId())) {
            this.resendCodeResult.onNext(new Resource<>(data));
        } else {
            // Example: an empty user id with a null message gives
            // SmartSketcherException("err_generic_fail"); a non-empty message is used as it is.
            String message = data.getMessage() != null && !data.getMessage().isEmpty()
                    ? data.getMessage()
                    : "err_generic_fail";
            this.resendCodeResult.onNext(new Resource<>(new SmartSketcherException(message)));
        }
    }

    // loading is cleared first, so it resets even if parsing fails. A throwable that is not an
    // HttpException makes the cast throw, which lands in the generic err_generic_fail branch. So
    // does an unparsable body.
    private void onResendError(Throwable t) throws Exception {
        try {
            this.loading.onNext(false);
            // Retrofit raises HttpException for non-2xx responses, and its error body is read once
            // as a string here.
            HttpException ex = (HttpException) t;
            // A new Moshi instance is built on each failure to parse the error body as
            // ErrorResponse.
            ErrorResponse response = new Moshi.Builder()
                    .build()
                    .adapter(ErrorResponse.class)
                    .fromJson(ex.response().errorBody().string());
            this.resendCodeResult.onNext(new Resource<>(new SmartSketcherException(response)));
        } catch (Exception ex) {
            this.resendCodeResult.onNext(new Resource<>(new SmartSketcherException("err_generic_fail")));
        }
    }

    private void startResetLoading(Disposable d) throws Exception {
        this.loading.onNext(true);
    }

    private void stopResetLoading() throws Exception {
        this.loading.onNext(false);
    }

    // A response whose data flag is false is treated as failure, with the server message or
    // err_generic_fail.
    private void onResetSuccess(BooleanResponse data) throws Exception {
        this.loading.onNext(false);
        // getData is the server's success flag; when it is true, the whole response passes through
        // as the result.
        if (data.getData()) {
            this.resetPasswordResult.onNext(new Resource<>(data));
        } else {
            String message = data.getMessage() != null && !data.getMessage().isEmpty()
                    ? data.getMessage()
                    : "err_generic_fail";
            this.resetPasswordResult.onNext(new Resource<>(new SmartSketcherException(message)));
        }
    }

    // Parses the HTTP error body as onResendError does, but publishes to resetPasswordResult; any
    // other failure becomes err_generic_fail.
    private void onResetError(Throwable t) throws Exception {
        try {
            this.loading.onNext(false);
            HttpException ex = (HttpException) t;
            ErrorResponse response = new Moshi.Builder()
                    .build()
                    .adapter(ErrorResponse.class)
                    .fromJson(ex.response().errorBody().string());
            this.resetPasswordResult.onNext(new Resource<>(new SmartSketcherException(response)));
        } catch (Exception ex) {
            this.resetPasswordResult.onNext(new Resource<>(new SmartSketcherException("err_generic_fail")));
        }
    }

    private void startVerifyLoading(Disposable d) throws Exception {
        this.loading.onNext(true);
    }

    private void stopVerifyLoading() throws Exception {
        this.loading.onNext(false);
    }

    // Verification succeeds only when the data flag is true; false yields the server message or
    // err_generic_fail on verifyCodeResult.
    private void onVerifySuccess(BooleanResponse data) throws Exception {
        this.loading.onNext(false);
        if (data.getData()) {
            this.verifyCodeResult.onNext(new Resource<>(data));
        } else {
            String message = data.getMessage() != null && !data.getMessage().isEmpty()
                    ? data.getMessage()
                    : "err_generic_fail";
            this.verifyCodeResult.onNext(new Resource<>(new SmartSketcherException(message)));
        }
    }

    // Mirrors onResetError for verifyCodeResult: a parsed HTTP error body, otherwise
    // err_generic_fail.
    private void onVerifyError(Throwable t) throws Exception {
        try {
            this.loading.onNext(false);
            HttpException ex = (HttpException) t;
            ErrorResponse response = new Moshi.Builder()
                    .build()
                    .adapter(ErrorResponse.class)
                    .fromJson(ex.response().errorBody().string());
            this.verifyCodeResult.onNext(new Resource<>(new SmartSketcherException(response)));
        } catch (Exception ex) {
            this.verifyCodeResult.onNext(new Resource<>(new SmartSketcherException("err_generic_fail")));
        }
    }

    // The code-request chain has its own start and stop pair, but all four pairs write the same
    // loading subject, so overlapping requests share one flag.
    private void startCodeRequestLoading(Disposable d) throws Exception {
        this.loading.onNext(true);
    }

    private void stopCodeRequestLoading() throws Exception {
        this.loading.onNext(false);
    }

    // Success requires a non-null, non-empty user id. Anything else becomes an error carrying the
    // server message or err_generic_fail.
    private void onCodeRequestSuccess(UserIdResponse data) throws Exception {
        this.loading.onNext(false);
        if (data.getUserId() != null && !data.getUserId().isEmpty()) {
            this.codeRequestResult.onNext(new Resource<>(data));
        } else {
            String message = data.getMessage() != null && !data.getMessage().isEmpty()
                   ? data.getMessage() : "err_generic_fail";
            this.codeRequestResult.onNext(new Resource<>(new SmartSketcherException(message)));
        }
    }

    // Feeds codeRequestResult the same way the other error handlers feed their own subjects.
    private void onCodeRequestError(Throwable t) throws Exception {
        try {
            this.loading.onNext(false);
            HttpException ex = (HttpException) t;
            ErrorResponse response = new Moshi.Builder()
                    .build()
                    .adapter(ErrorResponse.class)
                    .fromJson(ex.response().errorBody().string());
            this.codeRequestResult.onNext(new Resource<>(new SmartSketcherException(response)));
        } catch (Exception ex) {
            this.codeRequestResult.onNext(new Resource<>(new SmartSketcherException("err_generic_fail")));
        }
    }

    // The request carries the user id and the current language from languageRepository.
    public void resendCode(@NonNull String userId) {
        // Connectivity is checked against the application context before any request is built;
        // when offline, loading is never touched.
        if (!NetworkUtils.isOnline(SmartSketcherApp.getAppContext())) {
            this.resendCodeResult.onNext(new Resource<>(new SmartSketcherException("err_net_not_connected")));
            return;
        }

        // The subscription is added to disposables, which onCleared clears.
        this.disposables.add(
                this.remoteRepository.resendResetCode(new ResetCodeRequest(userId, this.languageRepository.getCurrentLanguageCode()))
                        .doOnSubscribe(this::startResendLoading)
                        .doFinally(this::stopResendLoading)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onResendSuccess, this::onResendError)
        );
    }

    // Only reached from requestCode after validation passes.
    private void sendCodeRequest(@NonNull AuthForm model) {
        // The email typed into the form is sent as the identifier, inside the same
        // ResetCodeRequest type that resendCode fills with a user id.
        if (!NetworkUtils.isOnline(SmartSketcherApp.getAppContext())) {
            this.codeRequestResult.onNext(new Resource<>(new SmartSketcherException("err_net_not_connected")));
            return;
        }

        // observeOn comes after doOnSubscribe and doFinally, so it moves only the success and
        // error handlers to the main thread.
        this.disposables.add(
                this.remoteRepository.requestResetCode(new ResetCodeRequest(model.getEmail().getInputString(), this.languageRepository.getCurrentLanguageCode()))
                        .doOnSubscribe(this::startCodeRequestLoading)
                        .doFinally(this::stopCodeRequestLoading)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onCodeRequestSuccess, this::onCodeRequestError)
        );
    }

    // Unlike requestCode and resetPassword, there is no form here, so the call goes straight to
    // the network check.
    public void verifyCode(@NonNull String userId, @NonNull String code) {
        sendVerifyCode(userId, code);
    }

    private void sendVerifyCode(@NonNull String userId, @NonNull String code) {
        if (!NetworkUtils.isOnline(SmartSketcherApp.getAppContext())) {
            this.verifyCodeResult.onNext(new Resource<>(new SmartSketcherException("err_net_not_connected")));
            return;
        }

        // Credentials go straight into VerifyCodeRequest; nothing here checks for empty values.
        this.disposables.add(
                this.remoteRepository.verifyResetCode(new VerifyCodeRequest(userId, code))
                        .doOnSubscribe(this::startVerifyLoading)
                        .doFinally(this::stopVerifyLoading)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onVerifySuccess, this::onVerifyError)
        );
    }

    // Reached only from resetPassword once the form is valid; the password is the form's input
    // string.
    private void sendResetPassword(@NonNull String userId,
                              @NonNull String code,
                              @NonNull String password) {
        if (!NetworkUtils.isOnline(SmartSketcherApp.getAppContext())) {
            this.resetPasswordResult.onNext(new Resource<>(new SmartSketcherException("err_net_not_connected")));
            return;
        }

        // The request carries userId, code and password together; the code is sent again here, not
        // only during verification.
        this.disposables.add(
                this.remoteRepository.resetPassword(new ResetPasswordRequest(userId, code, password))
                        .doOnSubscribe(this::startResetLoading)
                        .doFinally(this::stopResetLoading)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onResetSuccess, this::onResetError)
        );
    }

    // validateForm must run before isFormValid is read. An invalid form is published on
    // invalidForm and no request is made.
    public void requestCode(@NonNull AuthForm viewModel) {
        viewModel.validateForm();

        if (viewModel.isFormValid()) {
            sendCodeRequest(viewModel);
        } else {
            this.invalidForm.onNext(viewModel);
        }
    }

    // Only the form is validated. userId and code are passed through unchecked, and only
    // the password is read from the form.
    public void resetPassword(@NonNull AuthForm form,
                                   @NonNull String userId,
                                   @NonNull String code) {
        form.validateForm();

        if (form.isFormValid()) {
            sendResetPassword(userId, code, form.getPassword().getInputString());
        } else {
            this.invalidForm.onNext(form);
        }
    }

    // Runs when the owner is done with the view model; disposing here also stops any pending
    // network chains.
    @Override
    protected void onCleared() {
        // Called before super.onCleared, so no handler publishes after the ViewModel is cleared.
        disposables.clear();
        super.onCleared();
    }

}
