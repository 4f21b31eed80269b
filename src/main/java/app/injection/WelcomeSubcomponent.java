/*
 * Dagger Android member injector for WelcomeActivity, with its Builder serving as the injector
 * factory.
 */
package app.injection;

import com.obvira.smartsketcher.ui.activity.WelcomeActivity;

import dagger.android.AndroidInjector;

public interface WelcomeSubcomponent extends AndroidInjector<WelcomeActivity> {
    interface Builder extends AndroidInjector.Factory<WelcomeActivity> {
    }
}
