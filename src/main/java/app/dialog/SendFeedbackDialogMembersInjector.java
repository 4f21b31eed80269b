/*
 * Assigns the view model factory into a SendFeedbackDialog by writing its package-visible field
 * directly.
 */
package app.dialog;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

public final class SendFeedbackDialogMembersInjector {
  public static void injectViewModelFactory(SendFeedbackDialog instance,
                                            ViewModelProviderFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
