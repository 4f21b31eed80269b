/*
 * Dagger-Android injector for AnalyticsConsentFragment, with a nested Builder that creates one for
 * each fragment instance.
 */
package app.injection;

import app.dialog.AnalyticsConsentFragment;
import dagger.android.AndroidInjector;

public interface AnalyticsConsentFragmentSubcomponent extends AndroidInjector<AnalyticsConsentFragment> {
    interface Builder extends AndroidInjector.Factory<AnalyticsConsentFragment> {
    }
}
