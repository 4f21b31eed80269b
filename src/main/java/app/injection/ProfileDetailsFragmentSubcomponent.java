/*
 * Dagger-Android injector for ProfileDetailsFragment; the nested Builder creates it from the
 * fragment instance to inject.
 */
package app.injection;

import com.obvira.smartsketcher.ui.fragment.ProfileDetailsFragment;

import dagger.android.AndroidInjector;

public interface ProfileDetailsFragmentSubcomponent extends AndroidInjector<ProfileDetailsFragment> {
    interface Builder extends AndroidInjector.Factory<ProfileDetailsFragment> {
    }
}
