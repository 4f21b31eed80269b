package permission;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import dagger.MembersInjector;

public final class PermissionFragmentInjector
    implements MembersInjector<PermissionFragment> {

  /**
   * Writes the package-private field that onCreate passes to ViewModelProvider.
   */
  public static void injectViewModel(PermissionFragment instance,
                                     ViewModelProviderFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
