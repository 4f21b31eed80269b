package app.dialog;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import s8.MembersInjector;

/**
 * Sets the package-private factory field. It must run before onCreate, which reads it.
 */
public final class ProfileEditDialogInjector implements MembersInjector<ProfileEditDialog> {
	public static void injectViewModelFactory(ProfileEditDialog instance, ViewModelProviderFactory viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}
}
