/*
 * Dagger Android injector for MainSdCardContentFragment, with a nested Builder that extends
 * AndroidInjector.Factory to create injectors.
 */
package app.injection;

import com.obvira.smartsketcher.ui.fragment.MainSdCardContentFragment;

public interface MainSdCardContentFragmentSubcomponent extends dagger.android.AndroidInjector<MainSdCardContentFragment> {

    public interface Builder extends dagger.android.AndroidInjector.Factory<MainSdCardContentFragment> {
    }
}
