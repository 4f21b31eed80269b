package app.dialog;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import injector.MembersInjector;

public final class BatteryInfoFragmentInjector implements MembersInjector<BatteryInfoFragment> {
  /**
   * Sets the fragment's factory field, which onCreate reads to build its view model.
   */
  public static void injectViewModel(BatteryInfoFragment instance, ViewModelProviderFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
