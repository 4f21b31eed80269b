package com.obvira.smartsketcher.viewmodel;

import app.repository.StringRepository;

public final class SketchViewModelMembersInjector {
    /**
     * Assigns the field directly, so strings must stay visible to this package.
     */
    public static void injectValue(ResendViewModel instance, StringRepository strings) {
        instance.strings = strings;
    }
}
