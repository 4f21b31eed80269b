/*
 * Assigns the view model factory into a LanguagesDialog by writing its package-visible field
 * directly.
 */
package app.dialog;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

public final class LanguagesDialogMembersInjector {
  public static void injectViewModelFactory(LanguagesDialog instance,
                                            ViewModelProviderFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
