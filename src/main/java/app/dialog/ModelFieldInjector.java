package app.dialog;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import s8.a_2;

/**
 * Static setter for ProjectorNotFoundDialog's sharedViewModel field, which holds a
 * ViewModelProviderFactory.
 */
public final class ModelFieldInjector implements a_2<ProjectorNotFoundDialog> {
    public static void injectViewModelFactory(ProjectorNotFoundDialog instance, ViewModelProviderFactory sharedViewModel) {
        instance.sharedViewModel = sharedViewModel;
    }
}
