package com.obvira.smartsketcher.viewmodel;

import app.analytics.AnalyticsLogger;

public final class AccountSettingsViewModelMembersInjector {

    public AccountSettingsViewModelMembersInjector() {
    }

    /**
     * Assigns the navigator field directly; the factory calls this right after construction.
     */
    public static void injectNavigator(AccountSettingsViewModel instance, AnalyticsLogger navigator) {
        instance.navigator = navigator;
    }
}
