/*
 * Lets Dagger's Android support inject ProjectorPairActivity through a member injector and its
 * Builder factory.
 */
package app.injection;

import com.obvira.smartsketcher.ui.activity.ProjectorPairActivity;

import dagger.android.AndroidInjector;

public interface ProjectorPairSubcomponent extends AndroidInjector<ProjectorPairActivity> {
    interface Builder extends AndroidInjector.Factory<ProjectorPairActivity> {
    }
}
