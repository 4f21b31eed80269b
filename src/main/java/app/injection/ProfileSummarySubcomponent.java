/*
 * Dagger Android member injector for ProfileSummaryFragment, with its Builder serving as the
 * injector factory.
 */
package app.injection;

import com.obvira.smartsketcher.ui.fragment.ProfileSummaryFragment;

import dagger.android.AndroidInjector;

public interface ProfileSummarySubcomponent extends AndroidInjector<ProfileSummaryFragment> {
    interface Builder extends AndroidInjector.Factory<ProfileSummaryFragment> {
    }
}
