/*
 * Dagger-Android injector for DeleteAccountDialog; its nested Builder creates one from a dialog
 * instance.
 */
package app.injection;

import app.dialog.DeleteAccountDialog;
import dagger.android.AndroidInjector;

public interface DeleteAccountSubcomponent extends AndroidInjector<DeleteAccountDialog> {
    interface Builder extends AndroidInjector.Factory<DeleteAccountDialog> {
    }
}
