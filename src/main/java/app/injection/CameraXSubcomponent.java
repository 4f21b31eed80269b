/*
 * Dagger Android member injector for CameraXActivity, with its Builder serving as the factory.
 */
package app.injection;

import com.obvira.smartsketcher.ui.activity.CameraXActivity;

import dagger.android.AndroidInjector;

public interface CameraXSubcomponent extends AndroidInjector<CameraXActivity> {
    interface Builder extends AndroidInjector.Factory<CameraXActivity> {
    }
}
