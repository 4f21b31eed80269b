/*
 * Ties ForgotPasswordActivity to a Dagger member injector, created through the nested Builder
 * factory.
 */
package app.injection;

import com.obvira.smartsketcher.ui.activity.ForgotPasswordActivity;

import dagger.android.AndroidInjector;

public interface ForgotPasswordSubcomponent extends AndroidInjector<ForgotPasswordActivity> {
    interface Builder extends AndroidInjector.Factory<ForgotPasswordActivity> {
    }
}
