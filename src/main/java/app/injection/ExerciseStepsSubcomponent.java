/*
 * Ties ExerciseStepsActivity to a Dagger member injector, created through the nested Builder
 * factory.
 */
package app.injection;

import com.obvira.smartsketcher.ui.activity.ExerciseStepsActivity;

import dagger.android.AndroidInjector;

public interface ExerciseStepsSubcomponent extends AndroidInjector<ExerciseStepsActivity> {
    interface Builder extends AndroidInjector.Factory<ExerciseStepsActivity> {
    }
}
