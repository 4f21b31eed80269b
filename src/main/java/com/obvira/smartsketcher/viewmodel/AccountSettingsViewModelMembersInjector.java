package com.obvira.smartsketcher.viewmodel;

import app.analytics.AnalyticsLogger;

public final class AccountSettingsViewModelMembersInjector {

    public AccountSettingsViewModelMembersInjector() {
    }

    /**
     * Assigns the analyticsLogger field directly; the factory calls this right after construction.
     */
    public static void injectAnalyticsLogger(AccountSettingsViewModel instance, AnalyticsLogger analyticsLogger) {
        instance.analyticsLogger = analyticsLogger;
    }
}
