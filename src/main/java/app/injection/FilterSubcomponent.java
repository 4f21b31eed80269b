/*
 * Lets Dagger's Android support inject FilterActivity through a member injector and its factory.
 */
package app.injection;

import com.obvira.smartsketcher.ui.activity.FilterActivity;

import dagger.android.AndroidInjector;

public interface FilterSubcomponent extends AndroidInjector<FilterActivity> {
    interface Builder extends AndroidInjector.Factory<FilterActivity> {
    }
}
