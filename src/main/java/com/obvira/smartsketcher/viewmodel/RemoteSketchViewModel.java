package com.obvira.smartsketcher.viewmodel;

import a9.c_2;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.obvira.smartsketcher.SmartSketcherApp;
import com.obvira.smartsketcher.domain.model.AuthForm;
import com.obvira.smartsketcher.exception.SmartSketcherException;

import app.api.request.ItemRequest;
import app.api.request.ListPageRequest;
import app.api.request.ListRequest;
import app.api.response.BooleanResponse;
import app.api.response.ErrorResponse;
import app.api.response.UserIdResponse;
import app.core.Resource;
import app.network.NetworkUtils;
import app.repository.LanguageRepository;
import app.repository.RemoteDataSource;

import javax.inject.Inject;

import q8.q_2;

import retrofit2.HttpException;

import v9.a_2;
import v9.b_2;

/**
 * Each request first checks connectivity and, when offline, publishes err_net_not_connected to its
 * own result stream without calling the server. All requests share the single loading stream.
 */
@SuppressWarnings({"WeakerAccess", "CheckResult"})
public class RemoteSketchViewModel extends ViewModel {

    @NonNull
    public final b_2<AuthForm> sketchResult = b_2.U();
    @NonNull
    public final b_2<Resource<UserIdResponse>> uploadResult = b_2.U();
    @NonNull
    public final b_2<Resource<BooleanResponse>> loginResult = b_2.U();
    @NonNull
    public final b_2<Resource<BooleanResponse>> registerResult = b_2.U();
    @NonNull
    public final b_2<Resource<UserIdResponse>> errorResult = b_2.U();
    @NonNull
    public final a_2<Boolean> loading = a_2.U();

    @NonNull
    private final RemoteDataSource remoteRepository;
    @NonNull
    private final LanguageRepository authRepository;
    @NonNull
    private final a9.b_2 disposables = new a9.b_2();

    @Inject
    public RemoteSketchViewModel(@NonNull RemoteDataSource repository,
                                 @NonNull LanguageRepository sketchService) {
        this.remoteRepository = repository;
        this.authRepository = sketchService;
    }

    private void startSketchLoading(c_2 d) throws Exception {
        this.loading.onNext(true);
    }

    private void stopSketchLoading() throws Exception {
        this.loading.onNext(false);
    }

    // Results of fetchSketch arrive on errorResult, both the success case and the failure case. A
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
            ErrorResponse response = new q_2.a_2()
                    .a()
                    .c(ErrorResponse.class)
                    .b(ex.b().d().G());
            this.errorResult.onNext(new Resource<>(new SmartSketcherException(response)));
        } catch (Exception ex) {
            this.errorResult.onNext(new Resource<>(new SmartSketcherException("err_generic_fail")));
        }
    }

    private void startRegisterLoading(c_2 d) throws Exception {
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
            ErrorResponse response = new q_2.a_2()
                    .a()
                    .c(ErrorResponse.class)
                    .b(ex.b().d().G());
            this.registerResult.onNext(new Resource<>(new SmartSketcherException(response)));
        } catch (Exception ex) {
            this.registerResult.onNext(new Resource<>(new SmartSketcherException("err_generic_fail")));
        }
    }

    private void startLoginLoading(c_2 d) throws Exception {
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
            ErrorResponse response = new q_2.a_2()
                    .a()
                    .c(ErrorResponse.class)
                    .b(ex.b().d().G());
            this.loginResult.onNext(new Resource<>(new SmartSketcherException(response)));
        } catch (Exception ex) {
            this.loginResult.onNext(new Resource<>(new SmartSketcherException("err_generic_fail")));
        }
    }

    private void startUploadLoading(c_2 d) throws Exception {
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
            ErrorResponse response = new q_2.a_2()
                    .a()
                    .c(ErrorResponse.class)
                    .b(ex.b().d().G());
            this.uploadResult.onNext(new Resource<>(new SmartSketcherException(response)));
        } catch (Exception ex) {
            this.uploadResult.onNext(new Resource<>(new SmartSketcherException("err_generic_fail")));
        }
    }

    // The request carries the user id and the current language from authRepository.
    public void fetchSketch(@NonNull String userId) {
        if (!NetworkUtils.isOnline(SmartSketcherApp.getAppContext())) {
            this.errorResult.onNext(new Resource<>(new SmartSketcherException("err_net_not_connected")));
            return;
        }

        // The subscription is added to disposables, which onCleared calls d() on.
        this.disposables.a(
                this.remoteRepository.fetchItemDetails(new ItemRequest(userId, this.authRepository.getLanguage()))
                        .p(this::startSketchLoading)
                        .k(this::stopSketchLoading)
                        .H(z8.a_2.a())
                        .N(this::onSketchSuccess, this::onSketchError)
        );
    }

    // Only reached from submitAuthForm after validation passes.
    private void uploadSketch(@NonNull AuthForm model) {
        if (!NetworkUtils.isOnline(SmartSketcherApp.getAppContext())) {
            this.uploadResult.onNext(new Resource<>(new SmartSketcherException("err_net_not_connected")));
            return;
        }

        this.disposables.a(
                this.remoteRepository.fetchItem(new ItemRequest(model.getUserId().getInputString(), this.authRepository.getLanguage()))
                        .p(this::startUploadLoading)
                        .k(this::stopUploadLoading)
                        .H(z8.a_2.a())
                        .N(this::onUploadSuccess, this::onUploadError)
        );
    }

    public void login(@NonNull String userName, @NonNull String password) {
        sendLogin(userName, password);
    }

    private void sendLogin(@NonNull String userName, @NonNull String password) {
        if (!NetworkUtils.isOnline(SmartSketcherApp.getAppContext())) {
            this.loginResult.onNext(new Resource<>(new SmartSketcherException("err_net_not_connected")));
            return;
        }

        // Credentials go straight into ListPageRequest; nothing here checks for empty values.
        this.disposables.a(
                this.remoteRepository.fetchListPage(new ListPageRequest(userName, password))
                        .p(this::startLoginLoading)
                        .k(this::stopLoginLoading)
                        .H(z8.a_2.a())
                        .N(this::onLoginSuccess, this::onLoginError)
        );
    }

    private void sendRegister(@NonNull String email,
                              @NonNull String confirmEmail,
                              @NonNull String password) {
        if (!NetworkUtils.isOnline(SmartSketcherApp.getAppContext())) {
            this.registerResult.onNext(new Resource<>(new SmartSketcherException("err_net_not_connected")));
            return;
        }

        this.disposables.a(
                this.remoteRepository.fetchList(new ListRequest(email, confirmEmail, password))
                        .p(this::startRegisterLoading)
                        .k(this::stopRegisterLoading)
                        .H(z8.a_2.a())
                        .N(this::onRegisterSuccess, this::onRegisterError)
        );
    }

    // validateForm must run before isFormValid is read. An invalid form is published on
    // sketchResult and no request is made.
    public void submitAuthForm(@NonNull AuthForm viewModel) {
        viewModel.validateForm();

        if (viewModel.isFormValid()) {
            uploadSketch(viewModel);
        } else {
            this.sketchResult.onNext(viewModel);
        }
    }

    // Only the form is validated. email and confirmEmail are passed through unchecked, and only
    // the password is read from the form.
    public void submitRegistration(@NonNull AuthForm form,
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
        disposables.d();
        super.onCleared();
    }

}
