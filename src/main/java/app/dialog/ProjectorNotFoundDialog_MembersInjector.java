/*
 * Static setter that stores the given view model factory in a ProjectorNotFoundDialog's
 * sharedViewModel field.
 */
package app.dialog;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;


public final class ProjectorNotFoundDialog_MembersInjector {
    public static void injectViewModelFactory(ProjectorNotFoundDialog instance, ViewModelProviderFactory sharedViewModel) {
        instance.sharedViewModel = sharedViewModel;
    }
}
