/*
 * Manages the signed-in session. signIn validates a MultiForm and posts the credentials. A
 * successful response whose user has at least one kid replaces the stored user and kids; then
 * statusSubject reports ACTIVE or NOT_ACTIVE and the push token is refreshed.
 * refreshNotificationToken fetches a token, and saveNotificationToken stores it and registers it
 * with the server. clearNotificationToken unregisters the token and is reused by logout and by
 * account deletion in AccountSettingsViewModel. loadingSubject and statusSubject are
 * BehaviorSubjects, so a late subscriber gets the latest state, while messageSubject and
 * resultSubject deliver only new events.
 */
package com.obvira.smartsketcher.viewmodel;

import androidx.lifecycle.ViewModel;

import app.analytics.AnalyticsLogger;

import api.ApiService;

import com.obvira.smartsketcher.SmartSketcherApp;
import com.obvira.smartsketcher.domain.model.MultiForm;
import com.obvira.smartsketcher.domain.model.User;
import com.squareup.moshi.Moshi;

import app.core.EnvironmentChecks;

import retrofit2.Retrofit;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import notification.NotificationHelper;

import app.repository.KidRepository;
import app.repository.UserStore;

import request.SignInRequest;
import request.NotificationTokenRequest;
import request.PushPlatform;

import app.api.response.BooleanResponse;
import app.api.response.ErrorResponse;
import app.api.response.UserResponse;

import retrofit2.HttpException;

import network.NetworkUtils;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

public class SessionViewModel extends ViewModel {
    private final UserStore userRepository;
    private final KidRepository kidRepository;
    /**
     * Not set by the constructor. logout builds bound method references from it when logout is
     * called, so it must be assigned before then, and onSignInSuccess also reads it.
     */
    @Inject
    public AnalyticsLogger analyticsLogger;
    private final ApiService apiService;
    public final PublishSubject<MultiForm> resultSubject = PublishSubject.create();
    public final PublishSubject<String> messageSubject = PublishSubject.create();
    /**
     * Only the sign-in path writes the status: ERROR on any failure after the request, otherwise
     * ACTIVE or NOT_ACTIVE from the user's activation flag.
     */
    public final BehaviorSubject<SessionStatus> statusSubject = BehaviorSubject.create();
    public final BehaviorSubject<Boolean> loadingSubject = BehaviorSubject.create();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public enum SessionStatus {
        ERROR, NOT_ACTIVE, ACTIVE
    }

    /**
     * Package-private, so only code in this package can construct it directly.
     */
    SessionViewModel(Retrofit remoteDataSource, UserStore userRepository, KidRepository kidRepository) {
        this.userRepository = userRepository;
        this.kidRepository = kidRepository;
        apiService = remoteDataSource.create(ApiService.class);
    }

    public boolean isLoggedIn() {
        return userRepository.isLoggedIn();
    }

    @Override
    protected void onCleared() {
        disposables.dispose();
        super.onCleared();
    }

    /**
     * The work runs on the io scheduler only when the Completable is subscribed. It returns early
     * when push is unsupported or no user is stored. The server call is started as a separate
     * subscription in disposables, not chained, so the Completable completes without waiting for
     * it and that call's failures never reach the caller. The stored token is cleared locally only
     * when the EnvironmentChecks build check returns false.
     */
    public Completable clearNotificationToken() {
        return  Completable.fromRunnable(new Runnable() {
            @Override
            public void run() {
                if(NotificationHelper.isSupported()) {
                    final String token = userRepository.getNotificationToken();
                    if(userRepository.getUser() == null) {
                        SmartSketcherApp.logTaggedMessage("Notifications","clearNotificationToken - currentUser is null.");
                        return;
                    }

                    // With an empty token, no request is sent and the local token is not cleared
                    // either.
                    if(token.length() == 0) {
                        SmartSketcherApp.logTaggedMessage("Notifications","clearNotificationToken - token is empty.");
                        return;
                    }
                    // The platform value comes from the same EnvironmentChecks build check that
                    // saveNotificationToken uses, so register and unregister requests name the
                    // same platform.
                    final NotificationTokenRequest request = new NotificationTokenRequest(userRepository.getUser().getUserId(), token,
                            EnvironmentChecks.isAmazonBuild() ?
                                    PushPlatform.AMAZON.getValue() :
                                    PushPlatform.GOOGLE.getValue());

                    disposables.add(apiService.clearNotificationToken(request)
                            .subscribeOn(Schedulers.io())
                            .subscribe(new Consumer<BooleanResponse>() {
                                @Override
                                public void accept(BooleanResponse response) throws Exception {
                                    final boolean status = response.getData();
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    try {
                                        final ErrorResponse errorResponse = new Moshi.Builder()
                                                .build()
                                                .adapter(ErrorResponse.class)
                                                .fromJson(((HttpException) throwable).response().errorBody().string());
                                    } catch (Exception ignored) {

                                    }
                                }
                            }));

                    if(!EnvironmentChecks.isAmazonBuild()) {
                        userRepository.clearNotificationToken();
                    }
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    public User getCurrentUser() {
        return userRepository.getUser();
    }

    public void signIn(MultiForm multiForm) {
        multiForm.validateForm();
        if (multiForm.isFormValid()) {
            sendSignIn(multiForm);
        } else {
            resultSubject.onNext(multiForm);
        }
    }

    /**
     * The steps run strictly in sequence: clear the kids, unregister the push token, delete the
     * user, then make the three analytics calls. The caller must subscribe to start them and
     * receives the result on the main thread. clearNotificationToken reads the stored user, so it
     * has to run before deleteUser; otherwise it would return early and send nothing.
     */
    public Completable logout() {
        return kidRepository.clearKidsAsync()
                     .andThen(clearNotificationToken())
                     .andThen(userRepository.deleteUser())
                     .doOnComplete(analyticsLogger::onDisconnected)
                     .doOnComplete(analyticsLogger::logLogout)
                     .doOnComplete(analyticsLogger::onSessionEnd)
                     .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * When offline, only the message is emitted and loadingSubject stays as it was. When online,
     * loadingSubject turns TRUE before the request is built and doFinally turns it FALSE once the
     * call ends.
     */
    private void sendSignIn(final MultiForm multiForm) {
        if (!NetworkUtils.isConnected(SmartSketcherApp.getAppContext())) {
            messageSubject.onNext("err_net_not_connected");
        } else {
            loadingSubject.onNext(Boolean.TRUE);
            final SignInRequest request = new SignInRequest(multiForm.getEmail().getInputString(), multiForm.getPassword().getInputString());
            disposables.add(apiService.signIn(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(this::hideLoading)
                    .subscribe(response -> onSignInSuccess(response), throwable -> onSignInError(throwable)));
        }
    }

    private void hideLoading() throws Exception {
        loadingSubject.onNext(Boolean.FALSE);
    }

    /**
     * The activation flag selects the status: true gives ACTIVE and false gives NOT_ACTIVE. The
     * token refresh then registers the push token for the user that was just stored.
     */
    private void onSessionLoaded(User user) throws Exception {
        loadingSubject.onNext(Boolean.FALSE);
        statusSubject.onNext(user.getActivationStatus() ? SessionStatus.ACTIVE : SessionStatus.NOT_ACTIVE);
        refreshNotificationToken();
    }

    /**
     * Does nothing when push is unsupported. A fetch failure is only logged, with the throwable's
     * message.
     */
    public void refreshNotificationToken() {
        if(NotificationHelper.isSupported()) {
            disposables.add(NotificationHelper.fetchToken(SmartSketcherApp.getAppContext())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String token) throws Exception {
                            saveNotificationToken(token);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            SmartSketcherApp.logTaggedMessage("Notifications", throwable.getMessage());
                        }
                    }));
        }
    }

    /**
     * The token is stored locally before the user check, so it is kept even when no user is stored
     * and no request is sent.
     */
    public void saveNotificationToken(String token) {
        userRepository.saveNotificationToken(SmartSketcherApp.getAppContext(), token);

        if(userRepository.getUser() == null) {
            SmartSketcherApp.logTaggedMessage("Notifications", "saveNotificationToken - currentUser is null.");
            return ;
        }

        final NotificationTokenRequest request = new NotificationTokenRequest(userRepository.getUser().getUserId(), token,
                EnvironmentChecks.isAmazonBuild() ?
                        PushPlatform.AMAZON.getValue() :
                        PushPlatform.GOOGLE.getValue());

        disposables.add(apiService.saveNotificationToken(request)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<BooleanResponse>() {
                    @Override
                    public void accept(BooleanResponse response) throws Exception {
                        final boolean status = response.getData();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        SmartSketcherApp.logTaggedMessage("Notifications", "saveNotificationToken - request failed: " + throwable.getMessage());
                        try {
                            final ErrorResponse errorResponse = new Moshi.Builder()
                                    .build()
                                    .adapter(ErrorResponse.class)
                                    .fromJson(((HttpException) throwable).response().errorBody().string());
                        } catch (Exception ignored) {

                        }
                    }
                }));
    }

    /**
     * Runs when replacing the stored session data fails. It hides the spinner, sends
     * err_generic_fail and reports ERROR.
     */
    private void onSessionError(Throwable exception) throws Exception {
        loadingSubject.onNext(Boolean.FALSE);
        messageSubject.onNext("err_generic_fail");
        statusSubject.onNext(SessionStatus.ERROR);
    }

    /**
     * A user with no kids, whether the list is null or empty, is treated as a failure: nothing is
     * stored, no analytics are logged and statusSubject is not updated. Otherwise the last kid is
     * marked current; for kids [A, B, C], C is marked. Then the old data is cleared, the user is
     * persisted and the kids are saved, in that order, before onSessionLoaded runs. This chain is
     * not added to disposables.
     */
    private void onSignInSuccess(UserResponse response) throws Exception {
        User user = User.from(response.getData());
        if (user.getKids() != null && user.getKids().size() != 0) {
            analyticsLogger.onSessionStart(user);
            analyticsLogger.logLogin(user);
            user.getKids().get(user.getKids().size() -1).isCurrent = true;
            kidRepository.clearKidsAsync()
                    .andThen(userRepository.deleteUser())
                    .andThen(userRepository.persistUser(user))
                    .andThen(kidRepository.saveKids(user.getKids()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> onSessionLoaded(user), this::onSessionError);
        } else {
            loadingSubject.onNext(Boolean.FALSE);
            messageSubject.onNext("err_generic_fail");
        }
    }


    /**
     * A parsed inner code of 805 emits err_sign_in_fail. Any other code, or an error that is not
     * an HttpException with a parsable body, emits err_generic_fail. The finally block hides the
     * spinner and sets ERROR on every path.
     */
    private void onSignInError(Throwable exception) throws Exception {
        try { ErrorResponse errorResponse = new Moshi.Builder()
             .build()
             .adapter(ErrorResponse.class)
             .fromJson(((HttpException) exception).response().errorBody().string());
            if (errorResponse.getInnerCode() == 805) {
            messageSubject.onNext("err_sign_in_fail");
        } else {
            messageSubject.onNext("err_generic_fail");
        }
        } catch (Exception ignored) {
        messageSubject.onNext("err_generic_fail");
        } finally {
            loadingSubject.onNext(Boolean.FALSE);
            statusSubject.onNext(SessionStatus.ERROR);
        }
    }


}
