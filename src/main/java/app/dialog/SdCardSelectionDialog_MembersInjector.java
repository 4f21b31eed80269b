/*
 * Static member-injection setter that places the view model factory in an SdCardSelectionDialog's
 * viewModelFactory field.
 */
package app.dialog;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;


public final class SdCardSelectionDialog_MembersInjector {

    public static void injectViewModelFactory(SdCardSelectionDialog instance, ViewModelProviderFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
