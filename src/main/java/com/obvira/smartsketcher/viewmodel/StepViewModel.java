/*
 * Tracks which step of an SD card item the user is on, plays that step's audio on each move and
 * publishes the result through two RxJava streams: one for the step number and one for which
 * navigation buttons apply. setExercise must run before any navigation, since nextStep, goToStep
 * and the button logic read sdCardItem and sdCardId set there. loadSdCard fills sdCard
 * asynchronously, and its subscription is disposed in onCleared. replayStepWithDelay briefly shows
 * the step before the current one, then replays the current step a second later.
 */
package com.obvira.smartsketcher.viewmodel;

import androidx.lifecycle.ViewModel;

import com.obvira.smartsketcher.domain.model.Exercise;
import com.obvira.smartsketcher.domain.model.SdCard;
import com.obvira.smartsketcher.domain.model.SdCardItem;

import app.core.Singleton;

import app.core.StepAudioPlayer;

import app.repository.SdCardRepository;

import java.util.concurrent.TimeUnit;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.Observable;

import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class StepViewModel extends ViewModel {
    public enum ButtonState {
        HAS_BOTH,                  // Step 1-(last minus one): both enabled
        ONLY_BACK,                 // last step: only BACK enabled
        ONLY_NEXT                  // Step 0: only NEXT enabled
    }

    public void setExercise(Exercise exercise) {
        // sdCardItem is looked up by the exercise id on the exercise's own card; the sdCard field
        // loaded by loadSdCard is not consulted.
        sdCardId = exercise.getSdCard().getId();
        sdCardItem = exercise.getSdCard().getSdCardItemById(exercise.getExerciseId());
    }

    private void setSdCard(SdCard card) throws Exception {
        this.sdCard = card;
    }

    private void setProcessing(boolean value) {
        this.processing = value;
    }

    private final StepAudioPlayer audioPlayer;

    private int currentStep;
    private int previousStep;
    private final PublishSubject<ButtonState> buttonStates
            = PublishSubject.create();
    private final PublishSubject<Integer> stepSubject
            = PublishSubject.create();

    private final SdCardRepository sdCardLoader;
    private final CompositeDisposable disposables = new CompositeDisposable();

    private SdCard sdCard;
    private SdCardItem sdCardItem;

    private int sdCardId;

    private boolean processing = false;

    StepViewModel(StepAudioPlayer audioPlayer, SdCardRepository sdCardLoader) {
        this.audioPlayer = audioPlayer;
        this.sdCardLoader = sdCardLoader;
    }

    public void loadSdCard(String cardName) {
        // The card arrives asynchronously through setSdCard; an error is only printed, leaving
        // sdCard as it was.
        disposables.add(sdCardLoader.getCard(cardName)
                .subscribe(this::setSdCard,
                        Throwable::printStackTrace
                ));
    }

    private void updateButtonStates() {
        // Step 0 is tested before the last step, so for an item with one step (last index 0) this
        // emits ONLY_NEXT.
        if (currentStep == 0) {
            buttonStates.onNext(ButtonState.ONLY_NEXT);
        } else if (currentStep == sdCardItem.getNumOfSteps().intValue() - 1) {
            buttonStates.onNext(ButtonState.ONLY_BACK);
        } else {
            buttonStates.onNext(ButtonState.HAS_BOTH);
        }
    }

    public int getCurrentStep() {
        return currentStep;
    }
    public int getNumOfSteps() {
        if (sdCardItem == null)
            return 0;
        return sdCardItem.getNumOfSteps().intValue();
    }
    public void nextStep() {
        // Stops at the last index: with 5 steps, currentStep 4 does nothing.
        if (currentStep >= sdCardItem.getNumOfSteps().intValue() - 1) return;
        goToStep(currentStep + 1);
    }

    public void goToPreviousStep() {
        if (currentStep == 0) return;
        goToStep(currentStep - 1);
    }

    /**
     * Callers must pass an index from 0 to getNumOfSteps minus 1; only nextStep and
     * goToPreviousStep keep to that range.
     */
    public void goToStep(int toStep) {
        // The old step is saved and handed to the player before currentStep changes, so play sees
        // both the from and to step, and getPreviousStep returns it afterwards.
        previousStep = currentStep;
        audioPlayer.play(sdCardItem, sdCardId, currentStep, toStep);
        currentStep = toStep;
        updateButtonStates();
        stepSubject.onNext(currentStep);
    }

    public Observable<ButtonState> getButtonStates() {
        // Starts each subscriber with the state for the current step, then follows later changes
        // from buttonStates, since a PublishSubject alone gives a late subscriber nothing until
        // the next move. Here the last step is tested first, so a one-step item starts with
        // ONLY_BACK.
        return Observable.just(currentStep == sdCardItem.getNumOfSteps().intValue() - 1 ? ButtonState.ONLY_BACK
                                : currentStep > 0
                        ? ButtonState.HAS_BOTH : ButtonState.ONLY_NEXT)
                .mergeWith(buttonStates);
    }

    public Observable<Integer> getStepStream() {
        // A PublishSubject, so subscribers see only steps emitted after they subscribe.
        return stepSubject;
    }

    public boolean isProcessing() {
        return processing;
    }

    public int getPreviousStep() {
        return previousStep;
    }

    public SdCard getSdCard() {
        return sdCard;
    }

    /**
     * Emits the previous step right away, then after one second plays and re-emits the current step.
     */
    public Single<Singleton> replayStepWithDelay() {
        // At step 0 there is no earlier step to show, so this completes at once without touching
        // processing or the stream.
        if (currentStep == 0) {
            return Single.just(Singleton.INSTANCE);
        }
        // processing is cleared only in replayCurrentStep, after the delay.
        setProcessing(true);
        // Only the stream sees the previous step. currentStep itself does not change, so
        // replayCurrentStep re-emits the same step.
        stepSubject.onNext(currentStep - 1);
        // delay runs on RxJava's computation scheduler, so observeOn moves replayCurrentStep back
        // to the main thread before it touches the player and the subject. The delayed replay
        // happens only once the returned Single is subscribed.
        return Single.just(Singleton.INSTANCE)
                .delay(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::replayCurrentStep);
    }

    /**
     * Clears the processing flag, plays the current step and emits it again.
     */
    private Singleton replayCurrentStep(Singleton singleton) throws Exception {
        setProcessing(false);
        audioPlayer.play(sdCardItem,sdCardId,currentStep, currentStep);
        stepSubject.onNext(currentStep);
        return singleton;
    }

    /**
     * Stops the step playback.
     */
    public void stopAudio() {
        audioPlayer.stopPlayback();
    }

    @Override
    protected void onCleared() {
        // Disposes the loadSdCard subscription; the Single from replayStepWithDelay is not in this
        // set and stays with whoever subscribed to it.
        disposables.clear();
        super.onCleared();
    }

}
