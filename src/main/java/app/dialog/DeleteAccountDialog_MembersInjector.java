/*
 * Static member-injection setter that assigns the view model factory straight to a
 * DeleteAccountDialog's viewModelFactory field.
 */
package app.dialog;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;


public final class DeleteAccountDialog_MembersInjector {

    public static void injectViewModelFactory(
            DeleteAccountDialog instance, ViewModelProviderFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
