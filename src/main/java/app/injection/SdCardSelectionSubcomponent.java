package app.injection;

import app.dialog.SdCardSelectionDialog;
import dagger.android.AndroidInjector;

/**
 * Injects SdCardSelectionDialog; the Builder is its AndroidInjector.Factory, adding no members.
 */
public interface SdCardSelectionSubcomponent extends AndroidInjector<SdCardSelectionDialog> {
    interface Builder extends AndroidInjector.Factory<SdCardSelectionDialog> {
    }
}
