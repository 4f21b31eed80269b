package app.dialog;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import s8.MembersInjector;

public final class SecondViewModelInjector implements MembersInjector<YearPickerDialog> {
  /**
   * Writes the factory straight into the dialog's field, with no checks.
   */
  public static void injectViewModel(YearPickerDialog instance,
      ViewModelProviderFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
