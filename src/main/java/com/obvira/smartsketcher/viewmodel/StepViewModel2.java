package com.obvira.smartsketcher.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import v9.b_2;

import w8.o_2;

/**
 * Valid steps are 0 to stepCount - 1. Step 0 is the only one reported as not visible.
 */
public class StepViewModel2 extends ViewModel {

    public enum NextAction { NEXT_ASSEMBLY_STEP, NEXT_SETUP_STEP }

    @NonNull
    public final b_2<NextAction> nextAction = b_2.U();


    @NonNull
    private final b_2<Integer> stepIndexSubject = b_2.U();
    @NonNull
    private final b_2<Boolean> visibilitySubject = b_2.U();

    private int currentStep;
    private int stepCount;

    StepViewModel2() {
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
    public o_2<Boolean> observeVisibility() {
        // currentStep is read when this method is called, not later.
        return o_2
                .D(this.isNonZero(currentStep))
                .G(this.visibilitySubject);
    }

    @NonNull
    public o_2<Integer> observeStep() {
        return o_2
                .D(currentStep)
                .G(this.stepIndexSubject);
    }

    /**
     * Index stepCount is ignored. For example, with stepCount 5, setCurrentStep(5) changes nothing
     * and emits nothing. Other values, including negatives or values above stepCount, are
     * accepted.
     */
    public void setCurrentStep(int newIndex) {
        if (newIndex == this.stepCount) return;
        this.currentStep = newIndex;
        this.stepIndexSubject.onNext(newIndex);
        this.emitVisibility(newIndex);
    }

    /**
     * Only emits an action; currentStep is not changed here. With stepCount 5, step 4 yields
     * NEXT_SETUP_STEP. With stepCount 0, the check compares against -1.
     */
    public void goToNextStep() {
        if  (this.currentStep == this.stepCount - 1) {
            this.nextAction.onNext(NextAction.NEXT_SETUP_STEP);
        } else {
            this.nextAction.onNext(NextAction.NEXT_ASSEMBLY_STEP);
        }
    }

}
