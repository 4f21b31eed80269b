package app.injection;

import app.dialog.ProjectorNotFoundDialog;
import dagger.android.AndroidInjector;

/**
 * Injects ProjectorNotFoundDialog; the Builder is its AndroidInjector.Factory, adding no members.
 */
public interface ProjectorNotFoundSubcomponent extends AndroidInjector<ProjectorNotFoundDialog> {
    interface Builder extends AndroidInjector.Factory<ProjectorNotFoundDialog> {
    }
}
