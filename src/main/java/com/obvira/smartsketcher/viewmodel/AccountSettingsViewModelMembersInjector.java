package com.obvira.smartsketcher.viewmodel;

import app.analytics.AnalyticsLogger;

import dagger.MembersInjector;

public final class AccountSettingsViewModelMembersInjector implements MembersInjector<AccountSettingsViewModel> {

    public AccountSettingsViewModelMembersInjector() {
    }

    /**
     * Assigns the navigator field directly; the factory calls this right after construction.
     */
    public static void injectNavigator(AccountSettingsViewModel instance, AnalyticsLogger navigator) {
        instance.navigator = navigator;
    }
}
