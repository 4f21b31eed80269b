package com.obvira.smartsketcher.viewmodel;

import app.analytics.AnalyticsLogger;

public final class SettingsFieldInjector {
    /**
     * Writes the field directly, so session must stay visible within this package.
     */
    public static void injectSession(KidProfileViewModel kidProfileViewModel, AnalyticsLogger session) {
        kidProfileViewModel.session = session;
    }
}
