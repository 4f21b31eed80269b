package com.obvira.smartsketcher.viewmodel;

import dagger.internal.Factory;

/**
 * The factory itself is a single instance created lazily through the holder class, but every get()
 * returns a new StepViewModel2.
 */
public final class SimpleViewModelFactory implements Factory<StepViewModel2> {
    public static SimpleViewModelFactory getInstance() {
        return SimpleViewModelFactory.InstanceHolder.INSTANCE;
    }

    public static StepViewModel2 newInstance() {
        return new StepViewModel2();
    }

    @Override
    public StepViewModel2 get() {
        return newInstance();
    }

    private static final class InstanceHolder {
        private static final SimpleViewModelFactory INSTANCE = new SimpleViewModelFactory();
    }
}
