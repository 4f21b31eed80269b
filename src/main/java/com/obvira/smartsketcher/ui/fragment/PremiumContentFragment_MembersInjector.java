/*
 * Fills the injectable fields of a PremiumContentFragment. injectMembers takes one value from each
 * Provider, hands the string repository to BaseFragment_MembersInjector, then assigns the
 * analytics logger and the view-model factory directly. The fragment reads viewModelFactory in
 * onCreate, so injection has to finish before that callback runs.
 */
package com.obvira.smartsketcher.ui.fragment;

import app.analytics.AnalyticsLogger;

import app.repository.StringRepository;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PremiumContentFragment_MembersInjector implements MembersInjector<PremiumContentFragment> {

    private final Provider<StringRepository> stringRepositoryProvider;
    private final Provider<AnalyticsLogger> analyticsManagerProvider;
    private final Provider<ViewModelProviderFactory> viewModelFactoryProvider;

    public PremiumContentFragment_MembersInjector(
            Provider<StringRepository> stringRepositoryProvider,
            Provider<AnalyticsLogger> analyticsManagerProvider,
            Provider<ViewModelProviderFactory> viewModelFactoryProvider) {
        this.stringRepositoryProvider = stringRepositoryProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    /**
     * Takes the providers in the order string repository, analytics logger, view-model factory,
     * which differs from MainSdCardContentFragment_MembersInjector. Swapping the last two
     * arguments would not compile because their types differ.
     */
    public static MembersInjector<PremiumContentFragment> create(
            Provider<StringRepository> stringRepositoryProvider,
            Provider<AnalyticsLogger> analyticsManagerProvider,
            Provider<ViewModelProviderFactory> viewModelFactoryProvider){
        return new PremiumContentFragment_MembersInjector(stringRepositoryProvider,
                analyticsManagerProvider, viewModelFactoryProvider);
    }

    public static void injectAnalyticsManager(PremiumContentFragment fragment, AnalyticsLogger logger){
        fragment.analyticsManager = logger;
    }

    public static void injectViewModelFactory(PremiumContentFragment fragment, ViewModelProviderFactory viewModelFactory){
        fragment.viewModelFactory = viewModelFactory;
    }

    /**
     * Each call asks every provider for a value again. Whether the fragment gets a shared or a
     * fresh instance depends on how the bindings are scoped.
     */
    @Override
    public void injectMembers(PremiumContentFragment fragment) {
        BaseFragment_MembersInjector.injectStringRepository(fragment, stringRepositoryProvider.get());
        injectAnalyticsManager(fragment, analyticsManagerProvider.get());
        injectViewModelFactory(fragment, viewModelFactoryProvider.get());
    }
}
