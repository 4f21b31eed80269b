/*
 * Dagger-Android injector for PasswordChangeDialog; its nested Builder creates one from a dialog
 * instance.
 */
package app.injection;

import app.dialog.PasswordChangeDialog;
import dagger.android.AndroidInjector;

public interface PasswordChangeSubcomponent extends AndroidInjector<PasswordChangeDialog> {
    interface Builder extends AndroidInjector.Factory<PasswordChangeDialog> {
    }
}
