package com.obvira.smartsketcher.viewmodel;

import s8.MembersInjector;

import app.repository.StringRepository;

public final class SketchViewModelMembersInjector implements MembersInjector<ResendViewModel> {
    /**
     * Assigns the field directly, so strings must stay visible to this package.
     */
    public static void injectValue(ResendViewModel instance, StringRepository strings) {
        instance.strings = strings;
    }
}
