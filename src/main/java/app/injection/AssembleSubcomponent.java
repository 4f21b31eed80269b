/*
 * Member injector for AssembleActivity, with the nested Builder acting as its Dagger factory.
 */
package app.injection;

import com.obvira.smartsketcher.ui.activity.AssembleActivity;

import dagger.android.AndroidInjector;

public interface AssembleSubcomponent extends AndroidInjector<AssembleActivity> {
    interface Builder extends AndroidInjector.Factory<AssembleActivity> {
    }
}
