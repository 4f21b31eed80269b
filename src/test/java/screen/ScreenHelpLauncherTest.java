/*
 * Checks HelpLauncher against the network state Robolectric reports. setOnline installs either a
 * connected Wi-Fi network or no network on the shadow ConnectivityManager. Each test then reads
 * the next started activity and the latest toast from the application's shadow.
 */
package screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import util.HelpLauncher;

/** Links open in the browser when online; offline the app's message shows and nothing opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenHelpLauncherTest {

    private static final String URL = "https://store.example/pages/help";

    private Application setOnline(boolean online) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Passing null rather than a disconnected NetworkInfo leaves no active network at all,
        // which is how the offline test gets its state.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        return app;
    }

    @Test
    public void onlineOpensTheUrlInTheBrowser() {
        Application app = setOnline(true);
        HelpLauncher.launch(app, URL);
        // getNextStartedActivity takes the first activity start recorded on the application's
        // shadow; it must be an ACTION_VIEW whose data is exactly URL.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(URL, started.getDataString());
    }

    @Test
    public void offlineShowsTheMessageAndOpensNothing() {
        Application app = setOnline(false);
        HelpLauncher.open(app, URL);
        // Null means no activity start was recorded at all, and the toast text is compared word
        // for word.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("No internet connection.", ShadowToast.getTextOfLatestToast());
    }
}
