/*
 * Builds the app's shared services for dependency injection: Room database, preferences, system
 * services, networking, billing and analytics. Several providers consume the outputs of others,
 * forming chains: the HTTP cache feeds the OkHttp client, which feeds Retrofit; the preference
 * store feeds AppPreferences; and the billing gateway, preferences and user store feed the
 * analytics logger. Most providers take a Context, which provideAppContext derives from the app
 * object.
 */
package app.injection;

import android.content.Context;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.util.Log;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import androidx.room.Room;
import app.analytics.AnalyticsLogger;
import app.analytics.FirebaseAnalyticsLogger;
import app.core.ConnectivityMonitor;
import app.core.ForceUpdateManager;
import app.core.RemoteSettings;
import app.ble.BleClient;
import app.repository.AppPreferences;
import app.repository.LanguageRepository;
import app.repository.StringRepository;
import app.repository.UserStore;
import storage.PreferenceStore;
import billing.AmazonBillingManager;
import billing.BillingGateway;
import billing.GoogleBillingManager;
import billing.PurchaseUtils;
import com.obvira.smartsketcher.SmartSketcherApp;
import com.obvira.smartsketcher.db.AppDatabase;
import retrofit2.converter.moshi.MoshiConverterFactory;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

class AppModule {

    BleClient provideBleClient(Context context) {
        return BleClient.create(context);
    }

    AppDatabase provideAppDatabase(Context context) {
        // Opens the Room database with the 1-to-2 migration registered, so a database at schema
        // version 1 is upgraded when opened instead of failing for lack of a migration path.
        return Room.databaseBuilder(context, AppDatabase.class, "smartsketcher_db")
                .addMigrations(AppDatabase.MIGRATION_1_2)
                .build();
    }

    PreferenceStore provideSettingsStore(Context context) {
        // The file name is the package name plus "_preferences", so package a.b uses
        // a.b_preferences; MODE_PRIVATE keeps the file readable only by this app.
        return new PreferenceStore(context.getSharedPreferences(context.getPackageName() + "_preferences",  Context.MODE_PRIVATE));
    }

    /**
     * Static, so it can be called without a module instance; the cast relies on LOCATION_SERVICE
     * yielding a LocationManager.
     */
    static LocationManager provideLocationManager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    ForceUpdateManager provideForceUpdateManager(Context context) {
        return new ForceUpdateManager(context);
    }

    Cache provideHttpCache(Context context) {
        // 10 * 1024 * 1024 = 10,485,760 bytes, the size cap for the HTTP response cache kept under
        // the app's internal cache directory.
        int EXTERNAL_CACHE_DIR_SIZE = 10 * 1024 * 1024;
        return new Cache(context.getCacheDir(), EXTERNAL_CACHE_DIR_SIZE);
    }

    ConnectivityMonitor provideConnectivityMonitor(Context context) {
        return new ConnectivityMonitor(context);
    }

    RemoteSettings provideRemoteSettings(Context context) {
        return new RemoteSettings(context);
    }

    Context provideAppContext(SmartSketcherApp smartSketcherApp) {
        // Returns the application context rather than the app object, so every Context-taking
        // provider here receives a process-wide context, not one tied to an activity.
        return smartSketcherApp.getApplicationContext();
    }

    MediaPlayer provideMediaPlayer() {
        // Each call creates a new, unprepared MediaPlayer; the caller must set a data source
        // before playback and release it when finished.
        return new MediaPlayer();
    }

    OkHttpClient provideOkHttpClient(Cache cache) {
        // Attaches the provided disk cache, so responses can be stored in it and served or
        // revalidated from it.
        return new OkHttpClient.Builder()
                .cache(cache)
                .build();
    }

    Retrofit provideRetrofit(OkHttpClient client) {
        // A smartsketcher.server system property overrides the base URL, and the built-in default
        // applies otherwise; the RxJava 2 adapter lets service methods return Rx types, and Moshi
        // converts JSON bodies.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("smartsketcher.server", "https://services.appvendor.example"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create())
                .client(client)
                .build();
    }

    AppPreferences provideAppPreferences(Context context, PreferenceStore preferences) {
        return new AppPreferences(context, preferences);
    }

    StringRepository provideStringRepository(Context context, LanguageRepository languageRepository) {
        return new StringRepository(context, languageRepository);
    }

    BillingGateway provideBillingManager(Context context) {
        // Picks the billing implementation from the detected store: GOOGLE and AMAZON map directly
        // to their managers, and each choice is logged. Any other result is logged at debug level
        // and falls through to the build-type check, so this method returns a manager on every
        // path.
        switch (PurchaseUtils.detectStore(context)) {
            case GOOGLE:
                SmartSketcherApp.logTaggedMessage("Subscriptions", "marketplace: google");
                return new GoogleBillingManager(context);
            case AMAZON:
                SmartSketcherApp.logTaggedMessage("Subscriptions", "marketplace: amazon");
                return new AmazonBillingManager(context);
            default:
                SmartSketcherApp.logTaggedMessage("Subscriptions", "marketplace: unavailable");
                Log.d("Subscriptions", "! no billing manager due to invalid app store detection !");
                // Store could not be detected: choose the billing manager from the build type
                if ("release".toLowerCase().contains("amazon")) {
                    return new AmazonBillingManager(context);
                } else {
                    return new GoogleBillingManager(context);
                }
        }
    }

    AnalyticsLogger provideAnalyticsLogger(BillingGateway billingManager, AppPreferences dataSource, UserStore userStore) {
        // The analytics logger receives the billing gateway, preferences and user store that the
        // graph resolves for those types.
        return new FirebaseAnalyticsLogger(billingManager, dataSource, userStore);
    }
}
