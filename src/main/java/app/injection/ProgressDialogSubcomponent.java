/*
 * Dagger-Android injector for ProgressDialog, created from a dialog instance by the nested
 * Builder.
 */
package app.injection;

import app.dialog.ProgressDialog;
import dagger.android.AndroidInjector;

public interface ProgressDialogSubcomponent extends AndroidInjector<ProgressDialog> {
    interface Builder extends AndroidInjector.Factory<ProgressDialog> {
    }
}
