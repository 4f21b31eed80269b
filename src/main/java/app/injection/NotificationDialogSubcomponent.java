/*
 * Dagger-Android injector for NotificationDialog, created from a dialog instance by the nested
 * Builder.
 */
package app.injection;

import app.dialog.NotificationDialog;

public interface NotificationDialogSubcomponent extends dagger.android.AndroidInjector<NotificationDialog> {

    public interface Builder extends dagger.android.AndroidInjector.Factory<NotificationDialog> {}
}
