/*
 * Static setter that stores the string repository in a BaseDialogFragment's translations field.
 */
package app.dialog;


import app.repository.StringRepository;

public final class BaseDialog_MembersInjector {
    public static void injectStringRepository(BaseDialogFragment instance, StringRepository localization) {
        instance.translations = localization;
    }
}
