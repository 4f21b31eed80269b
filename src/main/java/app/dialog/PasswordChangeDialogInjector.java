package app.dialog;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import s8.a_2;

/**
 * Sets the factory that onCreate reads. It must be set before onCreate runs.
 */
public final class PasswordChangeDialogInjector implements a_2<PasswordChangeDialog> {
    public static void injectViewModelFactory(PasswordChangeDialog instance, ViewModelProviderFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
