/*
 * Dagger Android member injector for AlbumActivity, with its Builder serving as the injector
 * factory.
 */
package app.injection;

import com.obvira.smartsketcher.ui.activity.AlbumActivity;

import dagger.android.AndroidInjector;

public interface AlbumSubcomponent extends AndroidInjector<AlbumActivity> {
    interface Builder extends AndroidInjector.Factory<AlbumActivity> {
    }
}
