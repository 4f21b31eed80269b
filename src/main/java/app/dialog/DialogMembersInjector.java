package app.dialog;

import app.analytics.AnalyticsLogger;
import app.repository.AppPreferences;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import s8.a_2;

/**
 * Assigns AnalyticsConsentFragment's package-private fields. The tracker goes into analytics and
 * the preferences go into consentManager.
 */
public final class DialogMembersInjector implements a_2<AnalyticsConsentFragment> {
    public static void injectTracker(AnalyticsConsentFragment instance, AnalyticsLogger tracker) {
        instance.analytics = tracker;
    }

    public static void injectPreferences(AnalyticsConsentFragment instance, AppPreferences preferences) {
        instance.consentManager = preferences;
    }

    public static void injectViewModelFactory(AnalyticsConsentFragment instance, ViewModelProviderFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
