/*
 * Sets a built ResendViewModel's strings field from outside its constructor.
 */
package com.obvira.smartsketcher.viewmodel;

import app.repository.StringRepository;

public final class ResendViewModelMembersInjector {
    public static void injectStrings(ResendViewModel instance, StringRepository strings) {
        instance.strings = strings;
    }
}
