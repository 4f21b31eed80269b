/*
 * Dagger Android injector for AboutFragment, with a nested Builder that serves as its injector
 * factory.
 */
package app.injection;

import app.about.AboutFragment;

public interface AboutFragmentSubcomponent extends dagger.android.AndroidInjector<AboutFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<AboutFragment> {
    }
}
