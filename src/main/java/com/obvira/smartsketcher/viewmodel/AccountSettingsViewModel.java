/*
 * Backs an account settings screen. Simple getters and setters pass straight through to
 * AppPreferences, to static fields on SmartSketcherApp or to the SD card repository. Password
 * change, account deletion and feedback first validate a MultiForm, while notification toggling
 * starts from a boolean. Each of these four checks connectivity and then runs a Retrofit call on
 * the io scheduler, with results handled on the main thread. Outcomes reach the view only through
 * the public subjects: loadingSubject drives a spinner, messages carries short identifier strings,
 * formResults returns forms that failed validation, and finishSubject fires after deletion has
 * wiped local data. Music-stream volume is exposed as an Observable that registers a system
 * settings ContentObserver while it is subscribed.
 */
package com.obvira.smartsketcher.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

import androidx.lifecycle.ViewModel;

import app.analytics.AnalyticsLogger;

import api.ApiService;

import com.obvira.smartsketcher.SmartSketcherApp;
import com.obvira.smartsketcher.domain.model.MultiForm;
import com.obvira.smartsketcher.domain.model.SdCard;
import com.squareup.moshi.Moshi;

import app.core.SystemSettingsObserver;
import app.core.Singleton;

import retrofit2.Retrofit;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import app.repository.AppPreferences;
import app.repository.KidRepository;
import app.repository.SdCardRepository;
import app.repository.UserStore;

import request.FeedbackRequest;
import request.DeleteAccountRequest;
import request.NotificationToggleRequest;
import request.ChangePasswordRequest;

import app.api.response.BooleanResponse;
import app.api.response.ErrorResponse;

import retrofit2.HttpException;

import network.NetworkUtils;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

public class AccountSettingsViewModel extends ViewModel {
    private final AppPreferences preferences;
    private final UserStore userRepository;
    /**
     * Not set by the constructor. AccountSettingsViewModelFactory.get assigns it through the
     * members injector right after construction, so it is null inside the constructor. Only
     * onDeleteResponse reads it.
     */
    @Inject
    public AnalyticsLogger analyticsLogger;
    /**
     * Holds the KidRepository. Only onDeleteResponse uses it, to clear stored kids before the user
     * record is deleted.
     */
    private final KidRepository notificationRepository;
    private final SdCardRepository sdCardRepository;
    private final ApiService apiService;
    private final AudioManager audioManager;
    private final SessionViewModel sessionViewModel;
    /**
     * Carries identifier strings such as err_net_not_connected, or, from
     * onNotificationToggleError, the server's own message text. As a PublishSubject it delivers
     * only strings sent after the view subscribes.
     */
    public final PublishSubject<String> messages = PublishSubject.create();
    /**
     * Receives the MultiForm after validateForm has marked it invalid, so the view can show field
     * errors; no request is sent in that case.
     */
    public final PublishSubject<MultiForm> formResults = PublishSubject.create();
    /**
     * TRUE is sent when a request subscribes and FALSE when it ends. Several handlers also send
     * FALSE themselves, so the view can see FALSE more than once per request.
     */
    public final PublishSubject<Boolean> loadingSubject = PublishSubject.create();
    /**
     * A BehaviorSubject, so a screen that subscribes after deletion finished still receives the
     * TRUE sent by finishAccountDeletion.
     */
    public final BehaviorSubject<Boolean> finishSubject = BehaviorSubject.create();
    /**
     * Supplies observeVolume with readings after the first one; onVolumeChanged pushes to it.
     */
    private final PublishSubject<Integer> volumeSubject = PublishSubject.create();
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Both are set by registerVolumeObserver and released by unregisterVolumeObserver.
     * volumeDisposable is not part of disposables, which is why onCleared disposes it separately.
     */
    private SystemSettingsObserver volumeObserver ;
    private Disposable volumeDisposable;



    /**
     * Creates the ApiService from the given Retrofit and fetches the AudioManager through
     * SmartSketcherApp.getAppContext, so the application context must already be available when
     * the factory runs.
     */
    public AccountSettingsViewModel(AppPreferences preferences, UserStore userRepository, KidRepository notificationRepository, SdCardRepository sdCardRepository, Retrofit remoteDataSource, SessionViewModel sessionViewModel) {
        this.preferences = preferences;
        this.userRepository = userRepository;
        this.notificationRepository = notificationRepository;
        this.sdCardRepository = sdCardRepository;
        this.apiService = remoteDataSource.create(ApiService.class);
        audioManager = (AudioManager) SmartSketcherApp.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        this.sessionViewModel = sessionViewModel;
    }


    public boolean isAnalyticsEnabled() {
        return preferences.isAnalyticsEnabled();
    }

    public void setAnalyticsEnabled(boolean isEnabled) {
        preferences.setAnalyticsEnabled(isEnabled);
    }

    public boolean isCellularDataAllowed() {
        return preferences.isCellularDataAllowed();
    }

    public void setCellularDataAllowed(boolean isEnabled) {
        preferences.setCellularDataAllowed(isEnabled);
    }

    public boolean isGalleryAccessAllowed() {
        return preferences.isGalleryAccessAllowed();
    }

    public void setGalleryAccessAllowed(boolean isEnabled) {
        preferences.setGalleryAccessAllowed(isEnabled);
    }

    public boolean isImageTransferComplete() {
        return preferences.isImageTransferComplete();
    }

    public void setImageTransferComplete(boolean isEnabled) {
        preferences.setImageTransferComplete(isEnabled);
    }

    /**
     * Reads and writes a static field on SmartSketcherApp instead of AppPreferences, so the value
     * is shared by every instance and is not written to preferences here.
     */
    public boolean isOfflineMode() {
        return SmartSketcherApp.offlineMode;
    }
    public void setOfflineMode(boolean isOfflineMode) {
        SmartSketcherApp.offlineMode = isOfflineMode;
    }

    /**
     * Like offline mode, the current card lives in a static field on SmartSketcherApp that
     * setCurrentSdCard replaces.
     */
    public SdCard getCurrentSdCard() {
        return SmartSketcherApp.sdCard;
    }


    public boolean isPushNotificationsEnabled() {
        return preferences.isPushNotificationsEnabled();
    }

    public void setPushNotificationsEnabled(boolean isEnabled) {
        preferences.setPushNotificationsEnabled(isEnabled);
    }

    /**
     * Both checks count listCardNames on each call; two names give true here and in hasSdCard, and
     * one name gives false here but true there.
     */
    public boolean hasMultipleSdCards() {
        return sdCardRepository.listCardNames().size() > 1;
    }

    public boolean hasSdCard() {
        return sdCardRepository.listCardNames().size() > 0;
    }

    public int getMaxVolume() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Does nothing when the device reports a fixed volume. A SecurityException from
     * setStreamVolume is caught and dropped, so the call then simply has no effect. Flags 0 means
     * no system volume panel or sound accompanies the change.
     */
    public void setVolume(int volumeLevel) {
        if (!audioManager.isVolumeFixed()) {
            try {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeLevel, 0);
            } catch (SecurityException e) {
            }
        }
    }

    /**
     * Returns the first element of loadAllCards, or null when it is empty. loadAllCards is called
     * twice when the list has cards.
     */
    public SdCard getFirstSdCard() {
        if(sdCardRepository.loadAllCards().size() > 0)
            return  sdCardRepository.loadAllCards().get(0);
        return null;
    }

    public void setCurrentSdCard(SdCard sdCard) {
        SmartSketcherApp.sdCard = sdCard;
    }

    /**
     * The volume subscription is disposed on its own because it was never added to disposables.
     */
    @Override
    protected void onCleared() {
        if (volumeDisposable != null && !volumeDisposable.isDisposed()) {
            volumeDisposable.dispose();
        }
        disposables.dispose();
        super.onCleared();
    }

    /**
     * Subscribes upstream on the io scheduler and delivers lists on the main thread. The caller
     * owns and must dispose the subscription.
     */
    public Observable<List<SdCard>> getSdCards() {
        return sdCardRepository.getSdCards().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Passes through the user store's opt-in stream; onNotificationToggled writes the stored flag
     * with setSpamOptIn.
     */
    public Observable<Boolean> observeNotificationEnabled() {
        return userRepository.observeSpamOptIn();
    }

    /**
     * Starts with one volume reading, then merges every value pushed to volumeSubject.
     * Observable.just reads the volume when observeVolume is called, not when it is subscribed.
     * doOnSubscribe registers the settings observer, and doFinally unregisters it when the stream
     * errors or is disposed. volumeSubject is never completed here, so in practice this happens on
     * dispose.
     */
    public Observable<Integer> observeVolume() {
        return Observable.just(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
                .mergeWith(volumeSubject)
                .doOnSubscribe(this::loadVolume)
                .doFinally(this::unregisterVolumeObserver);
    }

    /**
     * Validation decides the path. A valid form sends the stored user id with the current and new
     * passwords; an invalid form goes back through formResults with no request.
     */
    public void requestPasswordChange(MultiForm multiForm) {
        multiForm.validateForm();
        if (multiForm.isFormValid()) {
            changePassword(new ChangePasswordRequest(userRepository.getUser().getUserId(), multiForm.getPassword().getInputString(), multiForm.getNewPassword().getInputString()));
        } else {
            formResults.onNext(multiForm);
        }
    }

    public void requestDeleteAccount(MultiForm multiForm) {
        multiForm.validateForm();
        if (multiForm.isFormValid()) {
            deleteAccount(new DeleteAccountRequest(userRepository.getUser().getUserId(), multiForm.getPassword().getInputString()));
        } else {
            formResults.onNext(multiForm);
        }
    }

    /**
     * value is passed unchanged into the FeedbackRequest, next to the stored user's full name and
     * email. The form supplies only the subject and the message.
     */
    public void sendFeedback(final MultiForm multiForm, Boolean value) {
        multiForm.validateForm();
        if (multiForm.isFormValid()) {
            submitFeedback(new FeedbackRequest(userRepository.getUser().getFullName(), userRepository.getUser().getEmail(), multiForm.getSubject().getInputString(),
                    multiForm.getMessage().getInputString(), value));
        } else {
            formResults.onNext(multiForm);
        }
    }

    /**
     * Each step checks its field first, so a call with nothing registered does nothing.
     * volumeDisposable is left referencing a disposed subscription.
     */
    public void unregisterVolumeObserver() {
        if (volumeObserver != null) {
            SmartSketcherApp.getAppContext().getContentResolver().unregisterContentObserver(volumeObserver);
        }
        if (volumeDisposable != null && !volumeDisposable.isDisposed()) {
            volumeDisposable.dispose();
        }
        volumeObserver = null;
    }

    @SuppressLint("CheckResult")
    private void changePassword(final ChangePasswordRequest request) {
        // Connectivity is checked before any request. When offline, only the message is emitted
        // and loadingSubject is not touched.
        if (!NetworkUtils.isConnected(SmartSketcherApp.getAppContext())) {
            messages.onNext("err_net_not_connected");
        } else {
            // doOnSubscribe shows the spinner and doFinally hides it, whichever of success, error
            // or dispose ends the call. Adding the subscription to disposables lets onCleared
            // cancel an in-flight request.
            disposables.add(apiService.changePassword(request)
                    .doOnSubscribe(this::showLoadingForPasswordChange)
                    .doFinally(this::hideLoadingAfterPasswordChange)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onPasswordChangeResponse, this::onPasswordChangeError));
        }
    }

    @SuppressLint("CheckResult")
    public void toggleNotifications(final boolean isEnabled) {
        if (!NetworkUtils.isConnected(SmartSketcherApp.getAppContext())) {
            messages.onNext("err_net_not_connected");
        } else {
            // isEnabled chooses between the enable and disable endpoints. Both receive the same
            // request, built from the current user id.
            Observable<BooleanResponse> observable = isEnabled ? apiService.enableNotifications(new NotificationToggleRequest(userRepository.getUser().getUserId())) : apiService.disableNotifications(new NotificationToggleRequest(userRepository.getUser().getUserId()));
            // The success lambda captures isEnabled, so onNotificationToggled stores the value
            // that was requested rather than one read from the response.
            disposables.add(observable.doOnSubscribe(this::showLoadingForNotification)
                    .doFinally(this::hideLoadingAfterNotification)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> onNotificationToggled(isEnabled, response), this::onNotificationToggleError));
        }
    }

    @SuppressLint("CheckResult")
    private void deleteAccount(final DeleteAccountRequest request) {
        if (!NetworkUtils.isConnected(SmartSketcherApp.getAppContext())) {
            messages.onNext("err_net_not_connected");
        } else {
            // concatWith starts clearNotificationToken only after the delete call completes, so a
            // failed delete leaves the push token registered. The Completable emits no items, so
            // onDeleteResponse only ever sees the delete response.
            disposables.add(apiService.deleteAccount(request)
                    .concatWith(sessionViewModel.clearNotificationToken())
                    .doOnSubscribe(this::showLoadingForDelete)
                    .doFinally(this::hideLoadingAfterDelete)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onDeleteResponse, this::onDeleteError));
        }
    }

    @SuppressLint("CheckResult")
    private void submitFeedback(final FeedbackRequest request) {
        if (!NetworkUtils.isConnected(SmartSketcherApp.getAppContext())) {
            messages.onNext("err_net_not_connected");
        } else {
            disposables.add(apiService.sendFeedback(request)
                    .doOnSubscribe(this::showLoadingForFeedback)
                    .doFinally(this::hideLoadingAfterFeedback)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onFeedbackResponse, this::onFeedbackError));
        }
    }

    private void showLoadingForPasswordChange(Disposable disposable) throws Exception {
        loadingSubject.onNext(Boolean.TRUE);
    }

    private void hideLoadingAfterPasswordChange() throws Exception {
        loadingSubject.onNext(Boolean.FALSE);
    }

    private void showLoadingForDelete(Disposable disposable) throws Exception {
        loadingSubject.onNext(Boolean.TRUE);
    }

    /**
     * Reached only after the local kids and user are cleared. It hides the spinner and then emits
     * TRUE on finishSubject.
     */
    private void finishAccountDeletion() throws Exception {
        loadingSubject.onNext(Boolean.FALSE);
        finishSubject.onNext(Boolean.TRUE);
    }

    /**
     * Hook for doOnSubscribe in observeVolume; the Disposable argument is not used.
     */
    private void loadVolume(Disposable disposable) throws Exception {
        registerVolumeObserver();
    }

    private void hideLoadingAfterDelete() throws Exception {
        loadingSubject.onNext(Boolean.FALSE);
    }

    private void showLoadingForFeedback(Disposable disposable) throws Exception {
        loadingSubject.onNext(Boolean.TRUE);
    }

    private void hideLoadingAfterFeedback() throws Exception {
        loadingSubject.onNext(Boolean.FALSE);
    }

    /**
     * Emits only when the data flag is true. On false, only doFinally hides the spinner and no
     * message is sent.
     */
    private void onPasswordChangeResponse(BooleanResponse response) throws Exception {
        if (response.getData()) {
            loadingSubject.onNext(Boolean.FALSE);
        }

    }

    /**
     * A false data flag does nothing beyond the spinner handling in doFinally. The local clean-up
     * chain below is subscribed on its own and not added to disposables, so onCleared does not
     * cancel it.
     */
    private void onDeleteResponse(BooleanResponse response) throws Exception {
        if (response.getData()) {
            // Clear local kids and user data, then report the logout and finish
            notificationRepository.clearKidsAsync()
                    .andThen(userRepository.deleteUser())
                    .doOnComplete(analyticsLogger::onDisconnected)
                    .doOnComplete(analyticsLogger::logLogout)
                    .doOnComplete(analyticsLogger::onSessionEnd)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::finishAccountDeletion);
        }
    }

    private void onFeedbackResponse(BooleanResponse response) throws Exception {
        if (response.getData()) {
            loadingSubject.onNext(Boolean.FALSE);
        }
    }

    /**
     * The throwable is cast to HttpException and its error body is decoded with Moshi. Any failure
     * on that path, such as a connection error failing the cast, lands in the catch and emits
     * err_generic_fail. A parsed inner code of 805 emits err_password_incorrect, 829 emits
     * acc_input_pass_short_error, and any other code emits err_generic_fail.
     */
    private void onPasswordChangeError(Throwable exception) throws Exception {
        try {
            loadingSubject.onNext(Boolean.FALSE);
            ErrorResponse errorResponse = new Moshi.Builder()
                    .build()
                    .adapter(ErrorResponse.class)
                    .fromJson(((HttpException) exception).response().errorBody().string());
            if (errorResponse.getInnerCode() == 805) {
                messages.onNext("err_password_incorrect");
            }else if (errorResponse.getInnerCode() == 829) {
                messages.onNext("acc_input_pass_short_error");
            } else {
                messages.onNext("err_generic_fail");
            }
        } catch (Exception ignored) {
            messages.onNext("err_generic_fail");
        }
    }

    /**
     * Uses the same parsing as onPasswordChangeError. Inner code 803 emits err_delete_acc_fail and
     * 805 emits err_password_incorrect; any other code or an unparsable error emits
     * err_generic_fail.
     */
    private void onDeleteError(Throwable exception) throws Exception {
        try {
            loadingSubject.onNext(Boolean.FALSE);
            ErrorResponse errorResponse = new Moshi.Builder()
                    .build()
                    .adapter(ErrorResponse.class)
                    .fromJson(((HttpException) exception).response().errorBody().string());
            if (errorResponse.getInnerCode() == 803) {
                messages.onNext("err_delete_acc_fail");
            } else if (errorResponse.getInnerCode() == 805) {
                messages.onNext("err_password_incorrect");
            } else {
                messages.onNext("err_generic_fail");
            }
        } catch (Exception ignored) {
            messages.onNext("err_generic_fail");
        }
    }

    /**
     * The stored opt-in is written only when the server returns true, so the local flag changes
     * only on a confirmed toggle. The spinner is hidden either way.
     */
    private void onNotificationToggled(boolean isEnabled, BooleanResponse response) throws Exception {
        if (response.getData()) {
            userRepository.setSpamOptIn(isEnabled);
        }
        loadingSubject.onNext(Boolean.FALSE);
    }

    /**
     * Here inner code 805 maps to acc_input_email_error, not to the password message used by the
     * other handlers.
     */
    private void onFeedbackError(Throwable exception) throws Exception {
        try {
            loadingSubject.onNext(Boolean.FALSE);
            ErrorResponse errorResponse = new Moshi.Builder()
                    .build()
                    .adapter(ErrorResponse.class)
                    .fromJson(((HttpException) exception).response().errorBody().string());
            if (errorResponse.getInnerCode() == 805) {
                messages.onNext("acc_input_email_error");
            } else {
                messages.onNext("err_generic_fail");
            }
        } catch (Exception ignored) {
            messages.onNext("err_generic_fail");
        }
    }

    /**
     * A parsed code other than 804 forwards the server's own message text instead of a fixed
     * identifier, and 804 emits no message at all. The finally block hides the spinner on every
     * path, including after a failed parse.
     */
    private void onNotificationToggleError(Throwable exception) throws Exception {
        try {
            ErrorResponse errorResponse = new Moshi.Builder()
                    .build()
                    .adapter(ErrorResponse.class)
                    .fromJson(((HttpException) exception).response().errorBody().string());
            if (errorResponse.getInnerCode() == 804) {
                loadingSubject.onNext(Boolean.FALSE);
            } else {
                messages.onNext(errorResponse.getMessage());
            }
        } catch (Exception ignored) {
            messages.onNext("err_generic_fail");
        } finally {
            loadingSubject.onNext(Boolean.FALSE);
        }
    }

    private void showLoadingForNotification(Disposable disposable) throws Exception {
        loadingSubject.onNext(Boolean.TRUE);
    }

    private void hideLoadingAfterNotification() throws Exception {
        loadingSubject.onNext(Boolean.FALSE);
    }

    /**
     * new Handler() binds to the calling thread's Looper, so observeVolume must be subscribed on a
     * thread that has one. With descendants true on Settings.System.CONTENT_URI, any system
     * setting change, not only a volume change, triggers onVolumeChanged.
     */
    private void registerVolumeObserver() {
        volumeObserver = new SystemSettingsObserver(new Handler());
        volumeDisposable = volumeObserver.changes.subscribe(this::onVolumeChanged);
        SmartSketcherApp.getAppContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);
    }

    /**
     * The emitted value is ignored and the music volume is read again, so an unrelated settings
     * change can emit the same number again.
     */
    private void onVolumeChanged(Singleton response) throws Exception {
        volumeSubject.onNext(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
