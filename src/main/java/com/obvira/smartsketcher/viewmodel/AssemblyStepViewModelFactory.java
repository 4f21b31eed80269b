package com.obvira.smartsketcher.viewmodel;

import dagger.internal.Factory;

/**
 * The factory itself is a single instance created lazily through the holder class, but every get()
 * returns a new AssemblyStepViewModel.
 */
public final class AssemblyStepViewModelFactory implements Factory<AssemblyStepViewModel> {
    public static AssemblyStepViewModelFactory getInstance() {
        return AssemblyStepViewModelFactory.InstanceHolder.INSTANCE;
    }

    public static AssemblyStepViewModel newInstance() {
        return new AssemblyStepViewModel();
    }

    @Override
    public AssemblyStepViewModel get() {
        return newInstance();
    }

    private static final class InstanceHolder {
        private static final AssemblyStepViewModelFactory INSTANCE = new AssemblyStepViewModelFactory();
    }
}
