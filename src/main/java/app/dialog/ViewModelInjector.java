package app.dialog;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import s8.MembersInjector;

public final class ViewModelInjector implements MembersInjector<NotificationDialog> {
  /**
   * Writes the factory straight into the dialog's field, with no checks.
   */
  public static void injectViewModel(NotificationDialog instance,
      ViewModelProviderFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
