/*
 * Writes the given view-model factory straight into the package-visible field of a
 * FilterCannyStepsActivity, so it must sit in the same package.
 */
package com.obvira.smartsketcher.ui.activity;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

public final class FilterCannyStepsActivityMembersInjector {
    public static void injectViewModelFactory(FilterCannyStepsActivity instance, ViewModelProviderFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
