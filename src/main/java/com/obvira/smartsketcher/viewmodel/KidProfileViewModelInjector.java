package com.obvira.smartsketcher.viewmodel;

import app.analytics.AnalyticsLogger;

public final class KidProfileViewModelInjector {
    /**
     * Writes the field directly, so analyticsLogger must stay visible within this package.
     */
    public static void injectAnalytics(KidProfileViewModel kidProfileViewModel, AnalyticsLogger analyticsLogger) {
        kidProfileViewModel.analyticsLogger = analyticsLogger;
    }
}
