package app.dialog;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import s8.a_2;

public final class SendFeedbackDialogMembersInjector
  implements a_2<SendFeedbackDialog> {
  /**
   * Sets the factory the dialog needs in onCreate to build its ViewModelProviders. It must run
   * before onCreate.
   */
  public static void injectViewModelFactory(SendFeedbackDialog instance,
                                            ViewModelProviderFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
