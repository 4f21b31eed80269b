/*
 * Fills BaseFragment's stringRepository field from a Provider, taking a fresh value from the
 * provider on each injectMembers call. The static injectStringRepository sets the field directly,
 * without an injector instance.
 */
package com.obvira.smartsketcher.ui.fragment;

import app.repository.StringRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
    private final Provider<StringRepository> stringRepositoryProvider;

    public BaseFragment_MembersInjector(Provider<StringRepository> stringRepositoryProvider) {
        this.stringRepositoryProvider = stringRepositoryProvider;
    }

    public static MembersInjector<BaseFragment> create(Provider<StringRepository> stringRepositoryProvider) {
        return new com.obvira.smartsketcher.ui.fragment.BaseFragment_MembersInjector(stringRepositoryProvider);
    }

    @Override
    public void injectMembers(BaseFragment instance) {
        injectStringRepository(instance, stringRepositoryProvider.get());
    }

    public static void injectStringRepository(BaseFragment instance, StringRepository stringRepository) {
        // Only code in the same package can do this, because the field is package-private.
        instance.stringRepository = stringRepository;
    }
}
