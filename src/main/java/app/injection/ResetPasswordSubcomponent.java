/*
 * Member injector for ResetPasswordActivity, with the nested Builder acting as its Dagger factory.
 */
package app.injection;

import com.obvira.smartsketcher.ui.activity.ResetPasswordActivity;

import dagger.android.AndroidInjector;

public interface ResetPasswordSubcomponent extends AndroidInjector<ResetPasswordActivity> {
    interface Builder extends AndroidInjector.Factory<ResetPasswordActivity> {
    }
}
