/*
 * Records which exercise and step index to resume, and whether it is a replay. The replay-only
 * constructor leaves the name null and the step at 0. The two-argument constructor marks the state
 * as not a replay.
 */
package com.obvira.smartsketcher.domain.model;

public class ExerciseState {

    private final String exerciseName;
    private final int exerciseStepIndex;
    private final boolean isReplay;

    public ExerciseState(boolean replay) {
        this(null, 0, replay);
    }

    public String getExerciseName() {
        return exerciseName;
    }

    public int getExerciseStepIndex() {
        return exerciseStepIndex;
    }

    public boolean isReplay() {
        return isReplay;
    }

    public ExerciseState(String exerciseName, int exerciseStepIndex) {
        this(exerciseName, exerciseStepIndex, false);
    }

    public ExerciseState(String exerciseName, int exerciseStepIndex, boolean isReplay) {
        this.exerciseName = exerciseName;
        this.exerciseStepIndex = exerciseStepIndex;
        this.isReplay = isReplay;
    }
}
