/*
 * Lets Dagger's Android support inject SettingsActivity through a member injector and its factory.
 */
package app.injection;

import com.obvira.smartsketcher.ui.activity.SettingsActivity;

import dagger.android.AndroidInjector;

public interface SettingsSubcomponent extends AndroidInjector<SettingsActivity> {
    interface Builder extends AndroidInjector.Factory<SettingsActivity> {
    }
}
