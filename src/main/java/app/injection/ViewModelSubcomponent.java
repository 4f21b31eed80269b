package app.injection;

import app.dialog.NotificationDialog;

/**
 * Lets the injector framework build and inject NotificationDialog instances.
 */
public interface ViewModelSubcomponent extends dagger.android.AndroidInjector<NotificationDialog> {

    public interface Builder extends dagger.android.AndroidInjector.Factory<NotificationDialog> {}
}
