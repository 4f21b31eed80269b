/*
 * Drives a filled, anti-aliased paint through a fading cycle. After an initial run of delay calls,
 * each advance raises the step and lowers alpha evenly from 90 toward 0.
 */
package com.obvira.smartsketcher.domain.model;

import android.graphics.Paint;

public class WaveAnimation {

    private static final int WAVE_START_ALPHA = 90;

    private final int stepsCount;
    private final int delayStepsCount;
    private final Paint wavePaint;
    private int currentStep = 0;
    private int startDelay = 0;

    private float alphaDecrementFactor = 0;

    public WaveAnimation(int pColor, int pStepsCount, int pDelayStepsCount) {
        stepsCount = pStepsCount;
        delayStepsCount = pDelayStepsCount;
        wavePaint = new Paint();
        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setAntiAlias(true);
        wavePaint.setColor(pColor);
        wavePaint.setAlpha(WAVE_START_ALPHA);
        // For example, 10 steps gives 9 per step, so step 5 has alpha 45.
        alphaDecrementFactor = WAVE_START_ALPHA / (float) pStepsCount;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public Paint getWavePaint() {
        return wavePaint;
    }

    public void advance() {
        // startDelay is never reset, so the delay applies only before the first cycle.
        if (delayStepsCount > startDelay) {
            startDelay++;
        } else {
            currentStep++;
            wavePaint.setAlpha(Math.max(0, (int) (WAVE_START_ALPHA - currentStep * alphaDecrementFactor)));
        }

        // With 10 steps, step 11 clamps alpha to 0 and wraps the step to 0. The next advance gives
        // step 1 and alpha 81.
        if (currentStep > stepsCount) {
            currentStep = 0;
        }
    }
}
