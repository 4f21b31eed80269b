/*
 * Static member-injection setter that writes the view model factory into a YearPickerDialog's
 * viewModelFactory field.
 */
package app.dialog;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;


public final class YearPickerDialog_MembersInjector {
  public static void injectViewModelFactory(YearPickerDialog instance,
      ViewModelProviderFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
