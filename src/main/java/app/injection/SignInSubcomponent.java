/*
 * Ties SignInActivity to a Dagger member injector, created through the nested Builder factory.
 */
package app.injection;

import com.obvira.smartsketcher.ui.activity.SignInActivity;

import dagger.android.AndroidInjector;

public interface SignInSubcomponent extends AndroidInjector<SignInActivity> {
    interface Builder extends AndroidInjector.Factory<SignInActivity> {
    }
}
