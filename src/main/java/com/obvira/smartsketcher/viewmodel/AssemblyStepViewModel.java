/*
 * Holds the index of the current assembly step and publishes it, together with whether that index
 * is non-zero, to observers. It also tells observers whether moving forward should stay in the
 * assembly steps or leave them for setup. setStepCount should be called before setCurrentStep or
 * goToNextStep, because stepCount starts at 0, and both methods compare against it.
 */
package com.obvira.smartsketcher.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.Observable;

public class AssemblyStepViewModel extends ViewModel {

    public enum NextAction { NEXT_ASSEMBLY_STEP, NEXT_SETUP_STEP }

    /**
     * Only current subscribers receive these values, because a PublishSubject keeps no past
     * emissions.
     */
    @NonNull
    public final PublishSubject<NextAction> nextAction = PublishSubject.create();


    @NonNull
    private final PublishSubject<Integer> stepIndexSubject = PublishSubject.create();
    @NonNull
    private final PublishSubject<Boolean> visibilitySubject = PublishSubject.create();

    private int currentStep;
    private int stepCount;

    AssemblyStepViewModel() {
        this.currentStep = 0;
        this.stepCount = 0;
    }

    private boolean isNonZero(int stepIndex) {
        return stepIndex != 0;
    }

    private void emitVisibility(int stepIndex) {
        this.visibilitySubject.onNext(this.isNonZero(stepIndex));
    }

    public int getCurrentStep() {
        return this.currentStep;
    }

    public void setStepCount(int count) {
        this.stepCount = count;
    }

    @NonNull
    public Observable<Boolean> observeVisibility() {
        // The subject holds no past value, so just() gives a new subscriber the current state
        // first; later changes from setCurrentStep follow through the merged subject.
        return Observable
                .just(this.isNonZero(currentStep))
                .mergeWith(this.visibilitySubject);
    }

    @NonNull
    public Observable<Integer> observeStep() {
        // Same pattern as observeVisibility: the current index first, then each index accepted by
        // setCurrentStep.
        return Observable
                .just(currentStep)
                .mergeWith(this.stepIndexSubject);
    }

    public void setCurrentStep(int newIndex) {
        // Only an index equal to stepCount is dropped, with nothing emitted; for example, with 5
        // steps, setCurrentStep(5) leaves the step and both streams unchanged.
        if (newIndex == this.stepCount) return;
        this.currentStep = newIndex;
        this.stepIndexSubject.onNext(newIndex);
        this.emitVisibility(newIndex);
    }

    public void goToNextStep() {
        // This only emits a request and leaves currentStep as it is; for example, with stepCount 5
        // and currentStep 4, it emits NEXT_SETUP_STEP.
        if  (this.currentStep == this.stepCount - 1) {
            this.nextAction.onNext(NextAction.NEXT_SETUP_STEP);
        } else {
            this.nextAction.onNext(NextAction.NEXT_ASSEMBLY_STEP);
        }
    }

}
