/*
 * Drives the account-confirmation screen. It asks the server whether the account is activated, can
 * resend the confirmation email, and runs a resend cooldown. Results reach the screen only through
 * subjects: sending for progress, activationChecked for the status, message for text resolved
 * through strings, and countdown for seconds left. The cooldown comes from the stored last-sent
 * epoch second plus the remote resend timeout, and at most one CountDownTimer runs at a time.
 * onCleared disposes pending requests and cancels the timer.
 */
package com.obvira.smartsketcher.viewmodel;

import android.content.Context;
import android.os.CountDownTimer;

import androidx.lifecycle.ViewModel;

import io.reactivex.functions.Consumer;

import com.obvira.smartsketcher.domain.model.User;

import java.time.Instant;

import app.core.RemoteSettings;
import network.NetworkUtils;
import app.repository.StringRepository;
import app.repository.UserStore;
import request.ResendRequest;
import app.api.response.PrimitiveBooleanResponse;
import api.ApiService;

import retrofit2.Retrofit;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ResendViewModel extends ViewModel {

    private final ApiService authService;
    private final UserStore userRepository;
    private final RemoteSettings remoteSettings;
    StringRepository strings;

    public final BehaviorSubject<Boolean> sending = BehaviorSubject.create();
    public final PublishSubject<Boolean> activationChecked = PublishSubject.create();
    public final PublishSubject<String> message = PublishSubject.create();
    public final PublishSubject<Long> countdown = PublishSubject.create();

    private final CompositeDisposable disposables = new CompositeDisposable();
    private CountDownTimer timer = null;
    /**
     * Default cooldown in seconds; restoreCountdown replaces it with the remote setting before
     * each use.
     */
    private Long resendDelaySeconds = 600L;

    ResendViewModel(
            Retrofit remote,
            UserStore userRepository,
            RemoteSettings remoteSettings
    ) {
        this.authService = remote.create(ApiService.class);
        this.userRepository = userRepository;
        this.remoteSettings = remoteSettings;
    }

    private void hideProgressOnFinish() throws Exception {
        this.sending.onNext(false);
    }

    private void hideProgressOnError(Throwable ignoredE1) throws Exception {
        this.sending.onNext(false);
    }

    private void showProgressOnStart(Disposable ignoredC_) throws Exception {
        this.sending.onNext(true);
    }

    private void startCountdown(long i) {
        // A running timer is kept as it is, so a second call cannot restart or stack countdowns.
        if (this.timer != null) {
            return;
        }

        final long ms = i * 1000;

        this.timer = new CountDownTimer(ms, 1000) {

            @Override
            public void onFinish() {
                countdown.onNext(0L);
                // Clearing the field after the final 0 lets a later startCountdown create a new
                // timer.
                cancelCountdown();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 399,500 ms left is reported as 399.
                long sec = millisUntilFinished / 1000;
                countdown.onNext(sec);
            }
        }.start();
    }

    private void cancelCountdown() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    private void saveResendTime() {

        // The time is stored as whole epoch seconds, the unit restoreCountdown compares against.
        long timestamp = Instant.now().getEpochSecond();
        userRepository.setLastActivationEmailSentTimestamp(timestamp);
    }


    @Override
    protected void onCleared() {
        disposables.clear();
        cancelCountdown();
        super.onCleared();
    }

    public final void restoreCountdown() {
        this.resendDelaySeconds = remoteSettings.getResendTimeout();

        long lastSent = userRepository.getLastActivationEmailSentTimestamp();

        long expiresSec = lastSent + this.resendDelaySeconds;

        // This gives now minus expiry, so a negative value means time is still left. For example,
        // sent at 1000 with timeout 600 and now 1200 gives 1200 - 1600 = -400, which starts a
        // 400-second countdown; at now 1700 the value is 100, and 0 is emitted at once.
        expiresSec = Instant.now().getEpochSecond() - expiresSec;


        if (expiresSec < 0) {
            startCountdown(Math.abs(expiresSec));
        } else {
            // timer should be at 0
            countdown.onNext(0L);
        }
    }

    public void checkActivationStatus(Context context, boolean emitErrors) {
        // Network and missing-user problems are always reported; emitErrors only controls the
        // message for an account that is not yet activated.
        if (!NetworkUtils.isConnected(context)) {
            this.message.onNext(strings.getString("err_net_not_connected"));
            return;
        }

        final User user = this.userRepository.getUser();

        if (user == null) {
            this.message.onNext(strings.getString("err_generic_fail"));
            return;
        }

        // sending turns true on subscribe and false when the request ends, whether by success or
        // by error.
        disposables.add(authService.isAccountActivated(user.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideProgressOnFinish())
                .doOnError((e1) -> hideProgressOnError(e1))
                .doOnSubscribe((c_) -> showProgressOnStart(c_))
                .subscribe(new Consumer<PrimitiveBooleanResponse>() {
                @Override
                public void accept(PrimitiveBooleanResponse res) throws Exception {
                    if (res.isData()) {

                        // Update the Domain Model
                        user.setActivationStatus(true);
                        // The activation flag is saved before activationChecked emits true, so the
                        // success signal follows only a completed persist.
                        userRepository.persistUser(user)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(this::onActivationSuccess);
                    } else {
                        // An account that is not activated emits false every time, even when
                        // emitErrors suppresses the message.
                        activationChecked.onNext(false);

                        if (emitErrors) {
                            message.onNext(strings.getString("acc_conf_error"));
                        }
                    }
                }

                private void onActivationSuccess() throws Exception {
                    // turn off the progress indicator
                    sending.onNext(false);

                    activationChecked.onNext(true);
                }
            },
                    new Consumer<Throwable>() {
                @Override
                public void accept(Throwable er) throws Exception {
                    // A failed request emits only a generic message; activationChecked emits
                    // nothing in that case.
                    message.onNext(strings.getString("err_generic_fail"));
                }
            }
        ));
    }

    public String getUserEmail() {
        // Returns an empty string when there is no repository or no stored user, rather than
        // failing.
        return (null == userRepository || null == userRepository.getUser())
                ? ""
                : userRepository.getUser().getEmail();
    }

    public void resendConfirmation(Context context) {

        if (!NetworkUtils.isConnected(context)) {
            this.message.onNext(strings.getString("err_net_not_connected"));
            return;
        }

        final User user = this.userRepository.getUser();

        if (user == null) {
            this.message.onNext(strings.getString("err_generic_fail"));

            return;
        }

        ResendRequest req = new ResendRequest(user.getUserId(), user.getLanguage());

        // Unlike the status check, this request drives no sending progress.
        disposables
                .add(authService.resendConfirmationEmail(req)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<PrimitiveBooleanResponse>() {
                    @Override
                    public void accept(PrimitiveBooleanResponse response) throws Exception {

                        // The response body is not inspected: any successful response counts as
                        // sent and shows the confirmation with the user's email.
                        message.onNext(strings.getString("acc_conf_resend_ok_to")
                                + " "
                                + user.getEmail());

                        // The timestamp is saved before restoreCountdown reads it. With a
                        // 600-second timeout, now - (now + 600) = -600 starts a full 600-second
                        // countdown, unless a timer is already running.
                        saveResendTime();
                        restoreCountdown();
                    }
                },

                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t1) throws Exception {
                        message.onNext(strings.getString("err_generic_fail"));
                    }
                }
        ));
    }
}
