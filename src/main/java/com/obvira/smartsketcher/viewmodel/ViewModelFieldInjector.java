package com.obvira.smartsketcher.viewmodel;

import app.core.RemoteSettings;
import app.repository.StringRepository;

public final class ViewModelFieldInjector implements s8.a_2<RegistrationViewModel> {
    /**
     * The RemoteSettings instance goes into the field named emailValidator.
     */
    public static void injectQ(RegistrationViewModel registrationViewModel, RemoteSettings remoteSettings) {
        registrationViewModel.emailValidator = remoteSettings;
    }

    public static void injectP(RegistrationViewModel registrationViewModel, StringRepository resources) {
        registrationViewModel.resources = resources;
    }
}
