/*
 * Lets Dagger's Android support inject ProfileAvatarFragment through a member injector and its
 * Builder factory.
 */
package app.injection;

import com.obvira.smartsketcher.ui.fragment.ProfileAvatarFragment;

import dagger.android.AndroidInjector;

public interface ProfileAvatarSubcomponent extends AndroidInjector<ProfileAvatarFragment> {
    interface Builder extends AndroidInjector.Factory<ProfileAvatarFragment> {
    }
}
