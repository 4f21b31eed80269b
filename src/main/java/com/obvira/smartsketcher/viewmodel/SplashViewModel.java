/*
 * Provides the splash delay. awaitInitialization returns a Single that emits the Singleton marker
 * after three seconds, and on MediaTek devices it first marks the image transfer as complete in
 * settings.
 */
package com.obvira.smartsketcher.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import app.core.EnvironmentChecks;
import app.core.Singleton;
import app.repository.AppPreferences;

import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

public class SplashViewModel extends ViewModel {

    @NonNull
    private final AppPreferences settings;

    SplashViewModel(@NonNull AppPreferences settings) {
        this.settings = settings;
    }

    @NonNull
    public Single<Singleton> awaitInitialization() {
        // This settings write happens when the method is called, not when the Single is
        // subscribed.
        if (EnvironmentChecks.mediaTek) this.settings.setImageTransferComplete(true);
        // delay() with no scheduler argument waits on RxJava's computation scheduler, so the
        // emission does not arrive on the caller's thread.
        return Single.just(Singleton.INSTANCE).delay(3L, TimeUnit.SECONDS);
    }
}
