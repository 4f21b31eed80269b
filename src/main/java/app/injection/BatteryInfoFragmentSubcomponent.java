/*
 * Dagger-Android member injector for BatteryInfoFragment, created for each fragment instance by
 * the nested Builder.
 */
package app.injection;

import app.dialog.BatteryInfoFragment;
import dagger.android.AndroidInjector;

public interface BatteryInfoFragmentSubcomponent extends AndroidInjector<BatteryInfoFragment> {
    interface Builder extends AndroidInjector.Factory<BatteryInfoFragment> {
    }
}
