/*
 * Dagger-Android injector for ConsentDialog, created from a dialog instance by the nested Builder.
 */
package app.injection;

import app.dialog.ConsentDialog;
import dagger.android.AndroidInjector;

public interface ConsentDialogSubcomponent extends AndroidInjector<ConsentDialog> {
    interface Builder extends AndroidInjector.Factory<ConsentDialog> {
    }
}
