package com.obvira.smartsketcher.viewmodel;

import app.core.RemoteSettings;
import app.repository.StringRepository;

public final class RegistrationViewModelInjector {
    /**
     * The RemoteSettings instance goes into the field named emailValidator.
     */
    public static void injectRemoteSettings(RegistrationViewModel registrationViewModel, RemoteSettings remoteSettings) {
        registrationViewModel.emailValidator = remoteSettings;
    }

    public static void injectResources(RegistrationViewModel registrationViewModel, StringRepository resources) {
        registrationViewModel.resources = resources;
    }
}
