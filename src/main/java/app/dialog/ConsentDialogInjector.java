package app.dialog;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import s8.a_2;

import app.repository.StringRepository;

/**
 * Static setters. localization is read in initStrings and the factory in onCreate.
 */
public final class ConsentDialogInjector implements a_2<ConsentDialog> {
    public static void injectLocalization(ConsentDialog instance, StringRepository localization) {
        instance.localization = localization;
    }

    public static void injectViewModelFactory(ConsentDialog instance, ViewModelProviderFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
