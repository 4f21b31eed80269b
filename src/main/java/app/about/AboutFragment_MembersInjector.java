/*
 * A static helper with no state that sets the fragment's package-private view model field
 * directly.
 */
package app.about;

import com.obvira.smartsketcher.viewmodel.SessionViewModel;

public final class AboutFragment_MembersInjector {
    public static void injectAccountViewModel(AboutFragment instance, SessionViewModel accountViewModel) {
        instance.accountViewModel = accountViewModel;
    }
}
