/*
 * Dagger-Android injector for MainNoSdCardFragment; the nested Builder creates it from the
 * fragment instance to inject.
 */
package app.injection;

import com.obvira.smartsketcher.ui.fragment.MainNoSdCardFragment;

import dagger.android.AndroidInjector;

public interface MainNoSdCardFragmentSubcomponent extends AndroidInjector<MainNoSdCardFragment> {
    interface Builder extends AndroidInjector.Factory<MainNoSdCardFragment> {
    }
}
