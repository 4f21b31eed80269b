/*
 * Member injector for ProfileInterestsFragment, with the nested Builder acting as the Dagger
 * factory that creates it.
 */
package app.injection;

import com.obvira.smartsketcher.ui.fragment.ProfileInterestsFragment;

import dagger.android.AndroidInjector;

public interface ProfileInterestsSubcomponent extends AndroidInjector<ProfileInterestsFragment> {
    interface Builder extends AndroidInjector.Factory<ProfileInterestsFragment> {
    }
}
