/*
 * Lets Dagger's Android support inject ExerciseOverviewActivity through a member injector and its
 * Builder factory.
 */
package app.injection;

import com.obvira.smartsketcher.ui.activity.ExerciseOverviewActivity;

import dagger.android.AndroidInjector;

public interface ExerciseOverviewSubcomponent extends AndroidInjector<ExerciseOverviewActivity> {
    interface Builder extends AndroidInjector.Factory<ExerciseOverviewActivity> {
    }
}
