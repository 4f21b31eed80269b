package app.injection;

import app.dialog.YesNoDialog;
import dagger.android.AndroidInjector;

/**
 * Injects YesNoDialog; the Builder is its AndroidInjector.Factory, adding no members.
 */
public interface YesNoSubcomponent extends AndroidInjector<YesNoDialog> {
    interface Builder extends AndroidInjector.Factory<YesNoDialog> {
    }
}
