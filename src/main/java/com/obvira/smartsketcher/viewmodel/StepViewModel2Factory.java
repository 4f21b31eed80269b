package com.obvira.smartsketcher.viewmodel;

import dagger.internal.Factory;

/**
 * The factory itself is a single instance created lazily through the holder class, but every get()
 * returns a new StepViewModel2.
 */
public final class StepViewModel2Factory implements Factory<StepViewModel2> {
    public static StepViewModel2Factory getInstance() {
        return StepViewModel2Factory.InstanceHolder.INSTANCE;
    }

    public static StepViewModel2 newInstance() {
        return new StepViewModel2();
    }

    @Override
    public StepViewModel2 get() {
        return newInstance();
    }

    private static final class InstanceHolder {
        private static final StepViewModel2Factory INSTANCE = new StepViewModel2Factory();
    }
}
