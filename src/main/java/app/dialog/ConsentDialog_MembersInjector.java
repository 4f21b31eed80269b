/*
 * Static member-injection setters for ConsentDialog: the string repository goes into its
 * localization field and the view model factory into its viewModelFactory field.
 */
package app.dialog;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;


import app.repository.StringRepository;

public final class ConsentDialog_MembersInjector {
    public static void injectStringRepository(ConsentDialog instance, StringRepository localization) {
        instance.localization = localization;
    }

    public static void injectViewModelFactory(ConsentDialog instance, ViewModelProviderFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
