/*
 * Dagger-Android injector for PremiumContentFragment; the nested Builder creates it from the
 * fragment instance to inject.
 */
package app.injection;

import com.obvira.smartsketcher.ui.fragment.PremiumContentFragment;

import dagger.android.AndroidInjector;

public interface PremiumContentFragmentSubcomponent extends AndroidInjector<PremiumContentFragment> {
    interface Builder extends AndroidInjector.Factory<PremiumContentFragment> {
    }
}
