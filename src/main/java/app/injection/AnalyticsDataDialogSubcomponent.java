/*
 * Dagger-Android injector for AnalyticsDataDialog; the nested Builder creates it for a given
 * dialog instance.
 */
package app.injection;

import app.dialog.AnalyticsDataDialog;
import dagger.android.AndroidInjector;

public interface AnalyticsDataDialogSubcomponent extends AndroidInjector<AnalyticsDataDialog> {
    interface Builder extends AndroidInjector.Factory<AnalyticsDataDialog> {
    }
}
