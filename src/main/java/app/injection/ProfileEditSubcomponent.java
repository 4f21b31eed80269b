/*
 * Dagger-Android injector for ProfileEditDialog, created from a dialog instance by the nested
 * Builder.
 */
package app.injection;

import app.dialog.ProfileEditDialog;
import dagger.android.AndroidInjector;

public interface ProfileEditSubcomponent extends AndroidInjector<ProfileEditDialog> {
    interface Builder extends AndroidInjector.Factory<ProfileEditDialog> {
    }
}
