/*
 * Writes the given factory into PermissionFragment's package-private viewModelFactory field, which
 * onCreate reads.
 */
package permission;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

public final class PermissionFragmentInjector {

  public static void injectViewModel(PermissionFragment instance,
                                     ViewModelProviderFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
