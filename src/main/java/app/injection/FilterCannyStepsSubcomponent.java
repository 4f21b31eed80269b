/*
 * Member injector for FilterCannyStepsActivity, with the nested Builder acting as the Dagger
 * factory that creates it.
 */
package app.injection;

import com.obvira.smartsketcher.ui.activity.FilterCannyStepsActivity;

import dagger.android.AndroidInjector;

public interface FilterCannyStepsSubcomponent extends AndroidInjector<FilterCannyStepsActivity> {
    interface Builder extends AndroidInjector.Factory<FilterCannyStepsActivity> {
    }
}
