/*
 * Supplies MathQuizViewModel instances to Dagger: the shared factory comes from a lazily loaded
 * holder class, and each get call builds a new view model through createViewModel.
 */
package com.obvira.smartsketcher.viewmodel;

import dagger.internal.Factory;

public final class MathQuizViewModelFactory implements Factory<MathQuizViewModel> {
    private static final class SingletonHolder {
        static final MathQuizViewModelFactory INSTANCE = new MathQuizViewModelFactory();
    }

    public static MathQuizViewModelFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static MathQuizViewModel createViewModel() {
        return new MathQuizViewModel();
    }

    @Override
    public MathQuizViewModel get() {
        return createViewModel();
    }
}
