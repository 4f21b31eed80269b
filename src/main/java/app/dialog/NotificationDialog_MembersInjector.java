/*
 * Static member-injection setter that places the given view model factory in a
 * NotificationDialog's viewModelFactory field.
 */
package app.dialog;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;


public final class NotificationDialog_MembersInjector {
  public static void injectViewModelFactory(NotificationDialog instance,
      ViewModelProviderFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
