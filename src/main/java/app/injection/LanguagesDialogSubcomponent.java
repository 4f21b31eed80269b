/*
 * Dagger-Android injector for LanguagesDialog, created from a dialog instance by the nested
 * Builder.
 */
package app.injection;

import app.dialog.LanguagesDialog;
import dagger.android.AndroidInjector;

public interface LanguagesDialogSubcomponent extends AndroidInjector<LanguagesDialog> {
    interface Builder extends AndroidInjector.Factory<LanguagesDialog> {
    }
}
