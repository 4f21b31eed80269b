/*
 * Ties ResetPasswordCodeActivity to a Dagger member injector, created through the nested Builder
 * factory as needed.
 */
package app.injection;

import com.obvira.smartsketcher.ui.activity.ResetPasswordCodeActivity;

import dagger.android.AndroidInjector;

public interface ResetPasswordCodeSubcomponent extends AndroidInjector<ResetPasswordCodeActivity> {
    interface Builder extends AndroidInjector.Factory<ResetPasswordCodeActivity> {
    }
}
