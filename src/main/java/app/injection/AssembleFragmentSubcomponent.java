/*
 * Lets Dagger's Android support inject AssembleFragment through a member injector and its Builder
 * factory.
 */
package app.injection;

import com.obvira.smartsketcher.ui.fragment.AssembleFragment;

import dagger.android.AndroidInjector;

public interface AssembleFragmentSubcomponent extends AndroidInjector<AssembleFragment> {
    interface Builder extends AndroidInjector.Factory<AssembleFragment> {
    }
}
