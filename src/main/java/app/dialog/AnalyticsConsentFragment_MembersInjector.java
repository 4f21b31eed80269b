/*
 * Static setters that write dependencies straight into a consent fragment's fields, one field per
 * method, with no checks and no required order among them.
 */
package app.dialog;

import app.analytics.AnalyticsLogger;
import app.repository.AppPreferences;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;


/**
 * Assigns AnalyticsConsentFragment's package-private fields. The tracker goes into analytics and
 * the preferences go into consentManager.
 */
public final class AnalyticsConsentFragment_MembersInjector {
    public static void injectAnalyticsManager(AnalyticsConsentFragment instance, AnalyticsLogger tracker) {
        instance.analytics = tracker;
    }

    public static void injectPreferencesRepository(AnalyticsConsentFragment instance, AppPreferences preferences) {
        instance.consentManager = preferences;
    }

    /**
     * Each call overwrites the field, so a later call replaces an earlier factory.
     */
    public static void injectViewModelFactory(AnalyticsConsentFragment instance, ViewModelProviderFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
