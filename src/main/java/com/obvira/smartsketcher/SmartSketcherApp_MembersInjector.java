/*
 * Sets the app's package-private androidInjector field, so it must stay in the same package.
 */
package com.obvira.smartsketcher;

import dagger.android.DispatchingAndroidInjector;

public final class SmartSketcherApp_MembersInjector {
    public static void injectAndroidInjector(
            SmartSketcherApp instance, DispatchingAndroidInjector<Object> androidInjector) {
        instance.androidInjector = androidInjector;
    }
}
