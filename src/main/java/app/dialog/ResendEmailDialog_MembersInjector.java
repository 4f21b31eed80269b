package app.dialog;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;


import app.core.RemoteSettings;
import app.repository.StringRepository;

/**
 * Static setters for the three fields. The factory is read in onCreate, and localization and
 * remoteSettings are read from onViewCreated on.
 */
public final class ResendEmailDialog_MembersInjector {
    public static void injectResourceHelper(ResendEmailDialog instance, RemoteSettings remoteSettings) {
        instance.remoteSettings = remoteSettings;
    }

    public static void injectStringRepository(ResendEmailDialog instance, StringRepository localization) {
        instance.localization = localization;
    }

    public static void injectViewModelFactory(ResendEmailDialog instance, ViewModelProviderFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
