package app.dialog;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import s8.a_2;

import app.core.RemoteSettings;
import app.repository.StringRepository;

/**
 * Static setters for the three fields. The factory is read in onCreate, and localization and
 * timeProvider are read from onViewCreated on.
 */
public final class ResendEmailDialogInjector implements a_2<ResendEmailDialog> {
    public static void injectTimeProvider(ResendEmailDialog instance, RemoteSettings timeProvider) {
        instance.timeProvider = timeProvider;
    }

    public static void injectLocalization(ResendEmailDialog instance, StringRepository localization) {
        instance.localization = localization;
    }

    public static void injectViewModelFactory(ResendEmailDialog instance, ViewModelProviderFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
