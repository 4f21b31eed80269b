/*
 * Dagger Android member injector for SettingsAccountActivity, with its Builder serving as the
 * injector factory.
 */
package app.injection;

import com.obvira.smartsketcher.ui.activity.SettingsAccountActivity;

import dagger.android.AndroidInjector;

public interface SettingsAccountSubcomponent extends AndroidInjector<SettingsAccountActivity> {
    interface Builder extends AndroidInjector.Factory<SettingsAccountActivity> {
    }
}
