/*
 * Application class that keeps a static reference to itself, static app-wide flags and an SD card
 * value, plus the Dagger Android injector for the rest of the app. In onCreate it builds the
 * injection component and injects itself, turns on Crashlytics collection, runs a chip check and
 * logs where the app was installed from. The static log helpers forward text to Crashlytics.
 */
package com.obvira.smartsketcher;

import android.app.Application;
import android.content.Context;

import com.obvira.smartsketcher.domain.model.SdCard;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.core.EnvironmentChecks;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import app.injection.AppComponent;
import app.injection.AppInjector;

import install.InstallSource;

public class SmartSketcherApp extends Application implements HasAndroidInjector {

    private static SmartSketcherApp instance;

    /**
     * These are static and not final, so any code may change them, and nothing in this class sets
     * them.
     */
    public static boolean offlineMode, isAmazon;
    public static boolean isTestBuild;

    public static SdCard sdCard;

    /**
     * instance is set in the constructor, before onCreate, so getAppContext can be used from that
     * point on.
     */
    public SmartSketcherApp() {
        instance = this;
    }

    private void logInstallationSource(Context context) {
        if (InstallSource.isInstalledFromGooglePlay(this)) {
            logMessage("GooglePlay installation: TRUE");
        } else if (InstallSource.isInstalledFromAmazon(this)) {
            logMessage("Amazon installation: TRUE");
        } else {
            // Any install source that is neither store is logged as not Google Play.
            logMessage("GooglePlay installation: FALSE");
        }
    }

    public static void logMessage(String string) {
        FirebaseCrashlytics.getInstance().log(string);
    }

    /**
     * Example: tag UI and message ready are logged as [UI] -- ready.
     */
    public static void logTaggedMessage(String tag, String message) {
        FirebaseCrashlytics.getInstance().log("[" + tag + "] -- " + message);
    }

    /**
     * Package-private so SmartSketcherApp_MembersInjector can set it during inject in onCreate.
     * androidInjector returns null before that happens.
     */
    DispatchingAndroidInjector<Object> androidInjector;
    private AppInjector appComponent;

    /**
     * Builds the component on the first call and reuses it after that.
     */
    private AppInjector getAppComponent() {
        if (appComponent == null) {
            appComponent = AppComponent.builder().application(this).build();
        }
        return appComponent;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection comes first so androidInjector is set before the rest of startup.
        getAppComponent().inject(this);

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        EnvironmentChecks.isMediaTekChip();

        // Check if was installed from GooglePlay or Amazon
        logInstallationSource(this);
    }
}
