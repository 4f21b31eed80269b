package app.dialog;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import app.repository.StringRepository;

import s8.a_2;

public final class SubscriptionCancelDialogMembersInjector
  implements a_2<SubscriptionCancelDialog> {
  /**
   * Sets the StringRepository that onViewCreated uses for the message and button text.
   */
  public static void injectTranslator(SubscriptionCancelDialog instance,
                                      StringRepository translator) {
    instance.translator = translator;
  }

  /**
   * Must run before onCreate, which builds SoundEffectViewModel from this factory.
   */
  public static void injectViewModelFactory(SubscriptionCancelDialog instance,
                                            ViewModelProviderFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
