/*
 * Dagger-Android injector for PermissionFragment; its nested Builder creates one from a fragment
 * instance.
 */
package app.injection;

import permission.PermissionFragment;
import dagger.android.AndroidInjector;

public interface PermissionFragmentSubcomponent extends AndroidInjector<PermissionFragment> {
    interface Builder extends AndroidInjector.Factory<PermissionFragment> {
    }
}
