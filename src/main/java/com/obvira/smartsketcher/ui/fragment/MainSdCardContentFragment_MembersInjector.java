/*
 * Sets the three injectable fields of a MainSdCardContentFragment from Dagger providers.
 * injectMembers takes one value from each Provider, hands the string repository to
 * BaseFragment_MembersInjector, and assigns the view-model factory and the analytics logger
 * directly. The providers are held for the injector's lifetime, so each injectMembers call asks
 * them for values again.
 */
package com.obvira.smartsketcher.ui.fragment;

import app.analytics.AnalyticsLogger;

import app.repository.StringRepository;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainSdCardContentFragment_MembersInjector implements MembersInjector<MainSdCardContentFragment> {

    private final Provider<StringRepository> stringRepositoryProvider;
    private final Provider<ViewModelProviderFactory> viewModelFactoryProvider;
    private final Provider<AnalyticsLogger> analyticsManagerProvider;

    public MainSdCardContentFragment_MembersInjector(
            Provider<StringRepository> stringRepositoryProvider,
            Provider<ViewModelProviderFactory> viewModelFactoryProvider,
            Provider<AnalyticsLogger> analyticsManagerProvider) {
        this.stringRepositoryProvider = stringRepositoryProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
    }

    /**
     * Static factory with the same argument order as the constructor. The providers are not
     * checked for null, so a null provider only fails when injectMembers calls get() on it.
     */
    public static MembersInjector<MainSdCardContentFragment> create(
            Provider<StringRepository> stringRepositoryProvider,
            Provider<ViewModelProviderFactory> viewModelFactoryProvider,
            Provider<AnalyticsLogger> analyticsManagerProvider){
        return new MainSdCardContentFragment_MembersInjector(stringRepositoryProvider, viewModelFactoryProvider,
                analyticsManagerProvider);
    }

    /**
     * Assigns straight to the field, so the field must stay reachable from this package. A null
     * logger is stored as it is.
     */
    public static void injectAnalyticsManager(MainSdCardContentFragment fragment, AnalyticsLogger analyticsManager) {
        fragment.analyticsManager = analyticsManager;
    }

    public static void injectViewModelFactory(MainSdCardContentFragment fragment, ViewModelProviderFactory viewModelFactory){
        fragment.viewModelFactory = viewModelFactory;
    }

    @Override
    public void injectMembers(MainSdCardContentFragment fragment) {
        BaseFragment_MembersInjector.injectStringRepository(fragment, stringRepositoryProvider.get());
        injectViewModelFactory(fragment, viewModelFactoryProvider.get());
        injectAnalyticsManager(fragment, analyticsManagerProvider.get());
    }
}
