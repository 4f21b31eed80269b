package com.obvira.smartsketcher.viewmodel;

import app.analytics.AnalyticsLogger;

public final class SettingsFieldInjector implements s8.a_2<KidProfileViewModel> {
    /**
     * Writes the field directly, so session must stay visible within this package.
     */
    public static void injectS(KidProfileViewModel kidProfileViewModel, AnalyticsLogger session) {
        kidProfileViewModel.session = session;
    }
}
