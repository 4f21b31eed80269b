/*
 * Static member-injection setter that writes the view model factory straight into a
 * BatteryInfoFragment's field.
 */
package app.dialog;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;


public final class BatteryInfoFragment_MembersInjector {
  public static void injectViewModelFactory(BatteryInfoFragment instance, ViewModelProviderFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
