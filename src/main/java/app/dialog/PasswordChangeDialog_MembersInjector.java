/*
 * Static member-injection setter that places the view model factory in a PasswordChangeDialog's
 * viewModelFactory field.
 */
package app.dialog;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;


public final class PasswordChangeDialog_MembersInjector {
    public static void injectViewModelFactory(PasswordChangeDialog instance, ViewModelProviderFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
