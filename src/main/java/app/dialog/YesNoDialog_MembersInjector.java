package app.dialog;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;


import app.repository.StringRepository;

/**
 * Static setters for YesNoDialog's two fields: the translator repository and the view
 * model factory.
 */
public final class YesNoDialog_MembersInjector {
    public static void injectStringRepository(YesNoDialog instance, StringRepository localization) {
        instance.translator = localization;
    }

    public static void injectViewModelFactory(YesNoDialog instance, ViewModelProviderFactory sharedViewModel) {
        instance.sharedViewModel = sharedViewModel;
    }
}
