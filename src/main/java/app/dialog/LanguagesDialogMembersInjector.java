package app.dialog;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import s8.a_2;

public final class LanguagesDialogMembersInjector
  implements a_2<LanguagesDialog> {
  /**
   * Sets the factory LanguagesDialog uses in onCreate. It must run before onCreate.
   */
  public static void injectViewModelFactory(LanguagesDialog instance,
                                            ViewModelProviderFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
