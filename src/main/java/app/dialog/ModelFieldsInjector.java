package app.dialog;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import s8.a_2;

import app.repository.StringRepository;

/**
 * Static setters for ConfirmDialogFragment's two fields: the translator repository and the view
 * model factory.
 */
public final class ModelFieldsInjector implements a_2<ConfirmDialogFragment> {
    public static void injectLocalization(ConfirmDialogFragment instance, StringRepository localization) {
        instance.translator = localization;
    }

    public static void injectViewModelFactory(ConfirmDialogFragment instance, ViewModelProviderFactory sharedViewModel) {
        instance.sharedViewModel = sharedViewModel;
    }
}
