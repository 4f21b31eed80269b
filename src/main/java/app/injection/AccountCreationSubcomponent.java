/*
 * Ties AccountCreationActivity to a Dagger member injector, created through the nested Builder
 * factory.
 */
package app.injection;

import com.obvira.smartsketcher.ui.activity.AccountCreationActivity;

import dagger.android.AndroidInjector;

public interface AccountCreationSubcomponent extends AndroidInjector<AccountCreationActivity> {
    interface Builder extends AndroidInjector.Factory<AccountCreationActivity> {
    }
}
