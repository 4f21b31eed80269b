package app.injection;

import app.dialog.ResendEmailDialog;
import dagger.android.AndroidInjector;

/**
 * Injects ResendEmailDialog; the Builder is its AndroidInjector.Factory, adding no members.
 */
public interface ResendEmailSubcomponent extends AndroidInjector<ResendEmailDialog> {
    interface Builder extends AndroidInjector.Factory<ResendEmailDialog> {
    }
}
