/*
 * Lets Dagger's Android support build a member injector for AccountActivationActivity through the
 * nested factory.
 */
package app.injection;

import com.obvira.smartsketcher.ui.activity.AccountActivationActivity;

import dagger.android.AndroidInjector;

public interface AccountActivationSubcomponent extends AndroidInjector<AccountActivationActivity> {
    interface Builder extends AndroidInjector.Factory<AccountActivationActivity> {
    }
}
