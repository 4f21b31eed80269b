/*
 * Member injector and its factory through which Dagger's Android support injects MainActivity.
 */
package app.injection;

import com.obvira.smartsketcher.ui.activity.MainActivity;

import dagger.android.AndroidInjector;

public interface MainSubcomponent extends AndroidInjector<MainActivity> {
    interface Builder extends AndroidInjector.Factory<MainActivity> {
    }
}
