package app.dialog;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import s8.a_2;

public final class DeleteAccountDialogInjector implements a_2<DeleteAccountDialog> {

    /**
     * Assigns the package-private field directly. It must run before onCreate reads
     * viewModelFactory.
     */
    public static void injectViewModelFactory(
            DeleteAccountDialog instance, ViewModelProviderFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
