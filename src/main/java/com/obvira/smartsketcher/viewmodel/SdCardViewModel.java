package com.obvira.smartsketcher.viewmodel;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.lifecycle.ViewModel;

import com.obvira.smartsketcher.domain.model.AdvertSdCard;
import com.obvira.smartsketcher.domain.model.DownloadProgress;
import com.obvira.smartsketcher.domain.model.Exercise;
import com.obvira.smartsketcher.domain.model.SdCard;

import core.Filters;
import app.core.Resource;
import app.core.Singleton;
import app.repository.AppPreferences;
import app.repository.SdCardRepository;

import v9.a_2;
import v9.b_2;

import w8.o_2;

/**
 * Relays SD card download progress and exercise or navigation events to the UI.
 */
public class SdCardViewModel extends ViewModel {

    private final SdCardRepository sdCardRepository;
    private final AppPreferences preferences;
    public final a_2<Resource<DownloadProgress>> sdCardResult = a_2.U();
    public final b_2<Exercise> exerciseSelected = b_2.U();
    public final b_2<Singleton> navigationEvent = b_2.U();
    public final a_2<Boolean> busy = a_2.U();
    
    private final a9.b_2 disposables = new a9.b_2();

    SdCardViewModel(SdCardRepository sdCardRepository, AppPreferences preferences) {

        this.sdCardRepository = sdCardRepository;
        this.preferences = preferences;

        // Subscribes on construction. Any further subscribeToCards call adds another subscription,
        // so each progress event is delivered once more.
        subscribeToCards();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.d();
    }

    /**
     * False for zero cards and for exactly one card.
     */
    public boolean hasMultipleCards() {
        return this.sdCardRepository.listCardNames().size() > 1;
    }

    /**
     * Only cancels downloads; it does not reload the card list.
     */
    public void refresh() {
        sdCardRepository.cancelDownloads();
    }

    public boolean hasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * Singleton.INSTANCE carries no data; it only signals the navigation.
     */
    public void requestCamera() {
        navigationEvent.onNext(Singleton.INSTANCE);
    }

    public o_2<SdCard> loadSdCard(String cardName, boolean trialVersion) {
        return sdCardRepository
                .getCard(cardName)
                .E(card -> formatIfRequested(trialVersion, card))
                .H(z8.a_2.a());
    }

    /**
     * Trial users get the card wrapped as an AdvertSdCard; everyone else gets it unchanged.
     */
    private static SdCard formatIfRequested(boolean trialVersion, SdCard card) throws Exception {
        return trialVersion ? AdvertSdCard.wrap(card) : card;
    }

    public void subscribeToCards() {

        // Only progress items that pass Filters.PROGRESS reach sdCardResult.
        disposables.a(
                sdCardRepository.onProgress
                        .G(Filters.PROGRESS)
                        .H(z8.a_2.a())
                        .M(sdCardResult::onNext)
        );
    }

    public o_2<SdCard> addCard(String downloadUrl, String cardName, int sdcardsize) {

        return sdCardRepository.getCardWithDownload(downloadUrl, cardName, sdcardsize)
            .H(z8.a_2.a());
    }

    public void selectExercise(Exercise item) {
        exerciseSelected.onNext(item);
    }
}
