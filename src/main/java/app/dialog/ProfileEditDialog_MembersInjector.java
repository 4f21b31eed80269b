/*
 * Static setter that stores the view model factory in a ProfileEditDialog's viewModelFactory
 * field.
 */
package app.dialog;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;


public final class ProfileEditDialog_MembersInjector {
	public static void injectViewModelFactory(ProfileEditDialog instance, ViewModelProviderFactory viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}
}
