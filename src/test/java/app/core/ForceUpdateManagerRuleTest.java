/*
 * Checks ForceUpdateManager's decision against Firebase Remote Config defaults, with the installed
 * version name set to 6.01. Each check sets the force switch and the mandatory version, builds a
 * new manager, and asserts the single value from getUpdateRequired.
 */
package app.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.reactivex.observers.TestObserver;

/** The welcome screen forces an update only when remote config demands a newer version than this one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ForceUpdateManagerRuleTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // This is the installed version that every check compares against.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "6.01";
    }

    @After
    public void tearDown() {
        // Clears the defaults so values set in one test don't reach the next.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
    }

    private TestObserver<Boolean> check(boolean forced, String mandatoryVersion) {
        Map<String, Object> values = new HashMap<>();
        values.put("Android_production_force_enabled", forced);
        values.put("Android_production_mandatory_version", mandatoryVersion);
        // Defaults are set instead of fetched values, and the manager reads them through the same
        // singleton.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(values);
        ForceUpdateManager manager = new ForceUpdateManager(app);
        // The observer is attached before checkForUpdate runs. The main looper is idled so work
        // posted there finishes before the caller asserts.
        TestObserver<Boolean> updateRequired = manager.getUpdateRequired().test();
        manager.checkForUpdate();
        shadowOf(Looper.getMainLooper()).idle();
        return updateRequired;
    }

    @Test
    public void aNewerMandatoryVersionForcesTheUpdate() {
        check(true, "6.1").assertValue(true);
    }

    @Test
    public void thisVersionOrAnOlderOneDoesNot() {
        // A mandatory version equal to the installed 6.01, or older than it, must not force an
        // update.
        check(true, "6.01").assertValue(false);
        check(true, "5.9").assertValue(false);
    }

    @Test
    public void nothingIsForcedWhileTheSwitchIsOff() {
        check(false, "9.0").assertValue(false);
    }

    @Test
    public void aMissingMandatoryVersionForcesNothing() {
        // An empty mandatory version with the switch on must not force an update.
        check(true, "").assertValue(false);
    }
}
