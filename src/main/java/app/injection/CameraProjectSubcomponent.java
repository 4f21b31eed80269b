/*
 * Ties CameraProjectActivity to a Dagger member injector, created through the nested Builder
 * factory.
 */
package app.injection;

import com.obvira.smartsketcher.ui.activity.CameraProjectActivity;

import dagger.android.AndroidInjector;

public interface CameraProjectSubcomponent extends AndroidInjector<CameraProjectActivity> {
    interface Builder extends AndroidInjector.Factory<CameraProjectActivity> {
    }
}
