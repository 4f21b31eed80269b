/*
 * Ties ProfileCreationActivity to a Dagger member injector, created through the nested Builder
 * factory.
 */
package app.injection;

import com.obvira.smartsketcher.ui.activity.ProfileCreationActivity;

import dagger.android.AndroidInjector;

public interface ProfileCreationSubcomponent extends AndroidInjector<ProfileCreationActivity> {
    interface Builder extends AndroidInjector.Factory<ProfileCreationActivity> {
    }
}
