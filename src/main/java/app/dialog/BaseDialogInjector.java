package app.dialog;

import s8.a_2;

import app.repository.StringRepository;

/**
 * Sets the translations repository that subclasses read in initStrings.
 */
public final class BaseDialogInjector implements a_2<BaseDialogFragment> {
    public static void injectLocalization(BaseDialogFragment instance, StringRepository localization) {
        instance.translations = localization;
    }
}
