package app.injection;

import app.dialog.ProjectorFoundDialog;
import dagger.android.AndroidInjector;

/**
 * Injects ProjectorFoundDialog; the Builder is its AndroidInjector.Factory, adding no members.
 */
public interface ProjectorFoundSubcomponent extends AndroidInjector<ProjectorFoundDialog> {
    interface Builder extends AndroidInjector.Factory<ProjectorFoundDialog> {
    }
}
