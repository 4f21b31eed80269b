/*
 * Dagger factory for ResultViewModel. The factory is a lazily created singleton held in a nested
 * holder class, while each get or newInstance call builds a new ResultViewModel.
 */
package com.obvira.smartsketcher.viewmodel;

import dagger.internal.Factory;

public final class ResultViewModelFactory implements Factory<ResultViewModel> {
    public static ResultViewModelFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static ResultViewModel newInstance() {
        return new ResultViewModel();
    }

    @Override
    public ResultViewModel get() {
        return newInstance();
    }

    private static final class InstanceHolder {
        private static final ResultViewModelFactory INSTANCE = new ResultViewModelFactory();
    }
}
