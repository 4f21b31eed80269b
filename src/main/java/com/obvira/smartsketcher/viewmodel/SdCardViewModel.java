/*
 * Connects SD-card screens to SdCardRepository. The constructor subscribes to the repository's
 * progress stream, keeps events that pass Filters.PROGRESS and relays them on the main thread into
 * sdCardResult. That subject is a BehaviorSubject, so late subscribers get the latest progress.
 * Card loading and adding return repository Observables moved to the main thread for the caller to
 * subscribe. exerciseSelected and navigationEvent are PublishSubjects fed by selectExercise and
 * retry, and onCleared clears the progress subscription.
 */
package com.obvira.smartsketcher.viewmodel;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.lifecycle.ViewModel;

import com.obvira.smartsketcher.domain.model.AdvertSdCard;
import com.obvira.smartsketcher.domain.model.DownloadProgress;
import com.obvira.smartsketcher.domain.model.Exercise;
import com.obvira.smartsketcher.domain.model.SdCard;

import app.core.Filters;
import app.core.Resource;
import app.core.Singleton;
import app.repository.AppPreferences;
import app.repository.SdCardRepository;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SdCardViewModel extends ViewModel {

    private final SdCardRepository sdCardRepository;
    private final AppPreferences preferences;
    public final BehaviorSubject<Resource<DownloadProgress>> sdCardResult = BehaviorSubject.create();
    public final PublishSubject<Exercise> exerciseSelected = PublishSubject.create();
    public final PublishSubject<Singleton> navigationEvent = PublishSubject.create();
    public final BehaviorSubject<Boolean> busy = BehaviorSubject.create();
    
    private final CompositeDisposable disposables = new CompositeDisposable();

    SdCardViewModel(SdCardRepository sdCardRepository, AppPreferences preferences) {

        this.sdCardRepository = sdCardRepository;
        this.preferences = preferences;

        // Subscribing here means the latest progress is held in sdCardResult even before any
        // screen subscribes.
        subscribeToCards();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.clear();
    }

    public boolean hasMultipleCards() {
        // True only for two or more card names; zero or one returns false.
        return this.sdCardRepository.listCardNames().size() > 1;
    }

    public void cancel() {
        sdCardRepository.cancelDownloads();
    }

    public boolean hasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * Singleton.INSTANCE carries no data; it only signals the screens to request the data again.
     */
    public void retry() {
        navigationEvent.onNext(Singleton.INSTANCE);
    }

    public Observable<SdCard> loadSdCard(String cardName, boolean trialVersion) {
        return sdCardRepository
                .getCard(cardName)
                .map(card -> formatIfRequested(trialVersion, card))
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static SdCard formatIfRequested(boolean trialVersion, SdCard card) throws Exception {
        // Trial builds get the card wrapped by AdvertSdCard.wrap; otherwise the repository's card
        // passes through unchanged.
        return trialVersion ? AdvertSdCard.wrap(card) : card;
    }

    /**
     * This is public but already called by the constructor. Each extra call adds another relay, so
     * every progress event would reach sdCardResult once more per call.
     */
    public void subscribeToCards() {

        disposables.add(
                sdCardRepository.progressSubject
                        .filter(Filters.PROGRESS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(sdCardResult::onNext)
        );
    }

    public Observable<SdCard> addCard(String cardId, String downloadUrl, int numOfImages) {

        // Only the delivery thread is set here; subscription and disposal belong to the caller.
        return sdCardRepository.getCardWithDownload(cardId, downloadUrl, numOfImages)
            .observeOn(AndroidSchedulers.mainThread());
    }

    public void selectExercise(Exercise item) {
        exerciseSelected.onNext(item);
    }
}
