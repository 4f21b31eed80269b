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
public class RemoteSketchViewModel extends ViewModel {

    @NonNull
    public final PublishSubject<AuthForm> sketchResult = PublishSubject.create();
    @NonNull
    public final PublishSubject<Resource<UserIdResponse>> uploadResult = PublishSubject.create();
    @NonNull
    public final PublishSubject<Resource<BooleanResponse>> loginResult = PublishSubject.create();
    @NonNull
    public final PublishSubject<Resource<BooleanResponse>> registerResult = PublishSubject.create();
    @NonNull
    public final PublishSubject<Resource<UserIdResponse>> errorResult = PublishSubject.create();
    @NonNull
    public final BehaviorSubject<Boolean> loading = BehaviorSubject.create();

    @NonNull
    private final RemoteDataSource remoteRepository;
    @NonNull
    private final LanguageRepository authRepository;
    @NonNull
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public RemoteSketchViewModel(@NonNull RemoteDataSource repository,
                                 @NonNull LanguageRepository sketchService) {
        this.remoteRepository = repository;
        this.authRepository = sketchService;
    }

    private void startSketchLoading(Disposable d) throws Exception {
        this.loading.onNext(true);
    }

    private void stopSketchLoading() throws Exception {
        this.loading.onNext(false);
    }

    // Results of resendCode arrive on errorResult, both the success case and the failure case. A
    // response without a user id counts as failure, using the server message or the
    // err_generic_fail key.
    private void onSketchSuccess(UserIdResponse data) throws Exception {
        this.loading.onNext(false);
        if (!TextUtils.isEmpty(data.getUserId())) {
            this.errorResult.onNext(new Resource<>(data));
        } else {
            String message = data.getMessage() != null && !data.getMessage().isEmpty()
                    ? data.getMessage()
                    : "err_generic_fail";
            this.errorResult.onNext(new Resource<>(new SmartSketcherException(message)));
        }
    }

    // loading is cleared first, so it resets even if parsing fails. A throwable that is not an
    // HttpException makes the cast throw, which lands in the generic err_generic_fail branch. So
    // does an unparsable body.
    private void onSketchError(Throwable t) throws Exception {
        try {
            this.loading.onNext(false);
            HttpException ex = (HttpException) t;
            ErrorResponse response = new Moshi.Builder()
                    .build()
                    .adapter(ErrorResponse.class)
                    .fromJson(ex.response().errorBody().string());
            this.errorResult.onNext(new Resource<>(new SmartSketcherException(response)));
        } catch (Exception ex) {
            this.errorResult.onNext(new Resource<>(new SmartSketcherException("err_generic_fail")));
        }
    }

    private void startRegisterLoading(Disposable d) throws Exception {
        this.loading.onNext(true);
    }

    private void stopRegisterLoading() throws Exception {
        this.loading.onNext(false);
    }

    // A response whose data flag is false is treated as failure, with the server message or
    // err_generic_fail.
    private void onRegisterSuccess(BooleanResponse data) throws Exception {
        this.loading.onNext(false);
        if (data.getData()) {
            this.registerResult.onNext(new Resource<>(data));
        } else {
            String message = data.getMessage() != null && !data.getMessage().isEmpty()
                    ? data.getMessage()
                    : "err_generic_fail";
            this.registerResult.onNext(new Resource<>(new SmartSketcherException(message)));
        }
    }

    private void onRegisterError(Throwable t) throws Exception {
        try {
            this.loading.onNext(false);
            HttpException ex = (HttpException) t;
            ErrorResponse response = new Moshi.Builder()
                    .build()
                    .adapter(ErrorResponse.class)
                    .fromJson(ex.response().errorBody().string());
            this.registerResult.onNext(new Resource<>(new SmartSketcherException(response)));
        } catch (Exception ex) {
            this.registerResult.onNext(new Resource<>(new SmartSketcherException("err_generic_fail")));
        }
    }

    private void startLoginLoading(Disposable d) throws Exception {
        this.loading.onNext(true);
    }

    private void stopLoginLoading() throws Exception {
        this.loading.onNext(false);
    }

    private void onLoginSuccess(BooleanResponse data) throws Exception {
        this.loading.onNext(false);
        if (data.getData()) {
            this.loginResult.onNext(new Resource<>(data));
        } else {
            String message = data.getMessage() != null && !data.getMessage().isEmpty()
                    ? data.getMessage()
                    : "err_generic_fail";
            this.loginResult.onNext(new Resource<>(new SmartSketcherException(message)));
        }
    }

    private void onLoginError(Throwable t) throws Exception {
        try {
            this.loading.onNext(false);
            HttpException ex = (HttpException) t;
            ErrorResponse response = new Moshi.Builder()
                    .build()
                    .adapter(ErrorResponse.class)
                    .fromJson(ex.response().errorBody().string());
            this.loginResult.onNext(new Resource<>(new SmartSketcherException(response)));
        } catch (Exception ex) {
            this.loginResult.onNext(new Resource<>(new SmartSketcherException("err_generic_fail")));
        }
    }

    private void startUploadLoading(Disposable d) throws Exception {
        this.loading.onNext(true);
    }

    private void stopUploadLoading() throws Exception {
        this.loading.onNext(false);
    }

    // Success requires a non-null, non-empty user id. Anything else becomes an error carrying the
    // server message or err_generic_fail.
    private void onUploadSuccess(UserIdResponse data) throws Exception {
        this.loading.onNext(false);
        if (data.getUserId() != null && !data.getUserId().isEmpty()) {
            this.uploadResult.onNext(new Resource<>(data));
        } else {
            String message = data.getMessage() != null && !data.getMessage().isEmpty()
                   ? data.getMessage() : "err_generic_fail";
            this.uploadResult.onNext(new Resource<>(new SmartSketcherException(message)));
        }
    }

    private void onUploadError(Throwable t) throws Exception {
        try {
            this.loading.onNext(false);
            HttpException ex = (HttpException) t;
            ErrorResponse response = new Moshi.Builder()
                    .build()
                    .adapter(ErrorResponse.class)
                    .fromJson(ex.response().errorBody().string());
            this.uploadResult.onNext(new Resource<>(new SmartSketcherException(response)));
        } catch (Exception ex) {
            this.uploadResult.onNext(new Resource<>(new SmartSketcherException("err_generic_fail")));
        }
    }

    // The request carries the user id and the current language from authRepository.
    public void resendCode(@NonNull String userId) {
        if (!NetworkUtils.isOnline(SmartSketcherApp.getAppContext())) {
            this.errorResult.onNext(new Resource<>(new SmartSketcherException("err_net_not_connected")));
            return;
        }

        // The subscription is added to disposables, which onCleared clears.
        this.disposables.add(
                this.remoteRepository.resendResetCode(new ResetCodeRequest(userId, this.authRepository.getCurrentLanguageCode()))
                        .doOnSubscribe(this::startSketchLoading)
                        .doFinally(this::stopSketchLoading)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onSketchSuccess, this::onSketchError)
        );
    }

    // Only reached from requestCode after validation passes.
    private void uploadSketch(@NonNull AuthForm model) {
        if (!NetworkUtils.isOnline(SmartSketcherApp.getAppContext())) {
            this.uploadResult.onNext(new Resource<>(new SmartSketcherException("err_net_not_connected")));
            return;
        }

        this.disposables.add(
                this.remoteRepository.requestResetCode(new ResetCodeRequest(model.getUserId().getInputString(), this.authRepository.getCurrentLanguageCode()))
                        .doOnSubscribe(this::startUploadLoading)
                        .doFinally(this::stopUploadLoading)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onUploadSuccess, this::onUploadError)
        );
    }

    public void verifyCode(@NonNull String userName, @NonNull String password) {
        sendLogin(userName, password);
    }

    private void sendLogin(@NonNull String userName, @NonNull String password) {
        if (!NetworkUtils.isOnline(SmartSketcherApp.getAppContext())) {
            this.loginResult.onNext(new Resource<>(new SmartSketcherException("err_net_not_connected")));
            return;
        }

        // Credentials go straight into VerifyCodeRequest; nothing here checks for empty values.
        this.disposables.add(
                this.remoteRepository.verifyResetCode(new VerifyCodeRequest(userName, password))
                        .doOnSubscribe(this::startLoginLoading)
                        .doFinally(this::stopLoginLoading)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onLoginSuccess, this::onLoginError)
        );
    }

    private void sendRegister(@NonNull String email,
                              @NonNull String confirmEmail,
                              @NonNull String password) {
        if (!NetworkUtils.isOnline(SmartSketcherApp.getAppContext())) {
            this.registerResult.onNext(new Resource<>(new SmartSketcherException("err_net_not_connected")));
            return;
        }

        this.disposables.add(
                this.remoteRepository.resetPassword(new ResetPasswordRequest(email, confirmEmail, password))
                        .doOnSubscribe(this::startRegisterLoading)
                        .doFinally(this::stopRegisterLoading)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onRegisterSuccess, this::onRegisterError)
        );
    }

    // validateForm must run before isFormValid is read. An invalid form is published on
    // sketchResult and no request is made.
    public void requestCode(@NonNull AuthForm viewModel) {
        viewModel.validateForm();

        if (viewModel.isFormValid()) {
            uploadSketch(viewModel);
        } else {
            this.sketchResult.onNext(viewModel);
        }
    }

    // Only the form is validated. email and confirmEmail are passed through unchecked, and only
    // the password is read from the form.
    public void resetPassword(@NonNull AuthForm form,
                                   @NonNull String email,
                                   @NonNull String confirmEmail) {
        form.validateForm();

        if (form.isFormValid()) {
            sendRegister(email, confirmEmail, form.getPassword().getInputString());
        } else {
            this.sketchResult.onNext(form);
        }
    }

    @Override
    protected void onCleared() {
        // Called before super.onCleared, so no handler publishes after the ViewModel is cleared.
        disposables.clear();
        super.onCleared();
    }

}
