/*
 * Dagger Android member injector for FilterCannyActivity, with its Builder serving as the injector
 * factory.
 */
package app.injection;

import com.obvira.smartsketcher.ui.activity.FilterCannyActivity;

import dagger.android.AndroidInjector;

public interface FilterCannySubcomponent extends AndroidInjector<FilterCannyActivity> {
    interface Builder extends AndroidInjector.Factory<FilterCannyActivity> {
    }
}
