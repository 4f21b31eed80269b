/*
 * Member injector for SplashScreenActivity, with the nested Builder acting as the Dagger factory
 * creating it.
 */
package app.injection;

import com.obvira.smartsketcher.ui.activity.SplashScreenActivity;

import dagger.android.AndroidInjector;

public interface SplashScreenSubcomponent extends AndroidInjector<SplashScreenActivity> {
    interface Builder extends AndroidInjector.Factory<SplashScreenActivity> {
    }
}
