/*
 * Writes the string repository and the view model factory straight into a
 * SubscriptionCancelDialog's package-visible fields; both must be set before onCreate and
 * onViewCreated read them.
 */
package app.dialog;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import app.repository.StringRepository;

public final class SubscriptionCancelDialogMembersInjector {
  public static void injectTranslator(SubscriptionCancelDialog instance,
                                      StringRepository translator) {
    instance.translator = translator;
  }

  public static void injectViewModelFactory(SubscriptionCancelDialog instance,
                                            ViewModelProviderFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
