package app.injection;

import app.dialog.ProjectorSearchingDialog;
import dagger.android.AndroidInjector;

/**
 * Injects ProjectorSearchingDialog; the Builder is its AndroidInjector.Factory, adding no members.
 */
public interface ProjectorSearchingSubcomponent extends AndroidInjector<ProjectorSearchingDialog> {
    interface Builder extends AndroidInjector.Factory<ProjectorSearchingDialog> {
    }
}
