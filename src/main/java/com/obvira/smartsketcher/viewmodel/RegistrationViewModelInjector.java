/*
 * Setters that write the remoteSettings and resources fields of an already built
 * RegistrationViewModel, so those fields must stay visible within this package.
 */
package com.obvira.smartsketcher.viewmodel;

import app.core.RemoteSettings;
import app.repository.StringRepository;

public final class RegistrationViewModelInjector {
    public static void injectRemoteSettings(RegistrationViewModel registrationViewModel, RemoteSettings remoteSettings) {
        registrationViewModel.remoteSettings = remoteSettings;
    }

    public static void injectResources(RegistrationViewModel registrationViewModel, StringRepository resources) {
        registrationViewModel.resources = resources;
    }
}
