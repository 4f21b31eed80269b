/*
 * Exercises projector pairing and reconnection over Bluetooth LE under Robolectric, with
 * projectors registered by StandInProjector.place before a screen starts scanning. setUp sends
 * RxJava's computation scheduler to a TestScheduler, grants the scan and location permissions and
 * enables the default adapter. run then moves that scheduler and the paused main looper forward
 * together in 10 ms steps, so scan timeouts and dialog delays are reached without real waiting.
 * openPairing reaches ProjectorPairActivity from WelcomeActivity, and assertPairedThenSignIn
 * checks the link through the projector's commandLog and that SignInActivity follows. The last
 * test goes through AlbumActivity's searching, not-found and found dialogs instead.
 */
package com.obvira.smartsketcher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartsketcher.R;

import app.dialog.BleDeviceSelectionDialog;
import app.dialog.ProjectorFoundDialog;
import app.dialog.ProjectorNotFoundDialog;
import app.dialog.ProjectorSearchingDialog;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import projector.StandInProjector;

/**
 * Pairing from the Welcome screen ("I already have an account" → pairing → sign-in) with the stand-in
 * projector: one projector connects at once, two open the device choice, none shows "try again".
 */
@RunWith(RobolectricTestRunner.class)
public class JobProjectorPairTest {


    /**
     * An instance field: JUnit creates a new test object for each test method, so each test starts
     * its clock at zero.
     */
    private final TestScheduler clock = new TestScheduler();
    private Application app;

    @Before
    public void setUp() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // Each media source reports a 200 ms duration with no preparation delay, so sounds finish
        // within a few run steps.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The default adapter is switched on so the screens see Bluetooth as enabled when they
        // start.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private void run(long millis) {
        // Steps of 10 ms: run(6000) makes 600 steps, and a value not divisible by 10 rounds up, so
        // run(15) makes two.
        for (long t = 0; t < millis; t += 10) {
            clock.advanceTimeBy(10, TimeUnit.MILLISECONDS);
            // idleFor moves the main looper's clock by the same 10 ms and runs the messages then
            // due, keeping handler delays in step with the Rx timers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Welcome → "I already have an account" → the pairing screen, which starts scanning on resume. */
    private ProjectorPairActivity openPairing() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Runs the Welcome screen's posted work before its button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        welcome.findViewById(R.id.btn_already_have_account).performClick();
        // Robolectric only records the started intent; the pairing activity is then built from it,
        // so the test controls its lifecycle.
        Intent pairing = shadowOf(welcome).getNextStartedActivity();
        assertEquals(ProjectorPairActivity.class.getName(), pairing.getComponent().getClassName());
        return Robolectric.buildActivity(ProjectorPairActivity.class, pairing).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void assertPairedThenSignIn(ProjectorPairActivity pair, StandInProjector projector) {
        // Polls in 10 ms steps for at most 3000 ms of fake time; the assertion message prints the
        // command log and the title view on failure.
        for (int t = 0; t < 3000 && !projector.commandLog.contains("16"); t += 10) run(10);
        assertTrue(projector.commandLog + " " + pair.findViewById(R.id.tv_pair_ble_title), projector.commandLog.contains("16")); // the system version asked once linked
        assertEquals(app.getString(R.string.ble_found), text(pair, R.id.tv_pair_ble_info));
        // A further second lets the delayed move to the sign-in screen happen.
        run(1000);
        Intent next = shadowOf(pair).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        // The pairing screen also finishes itself, so it is not left on the back stack.
        assertTrue(pair.isFinishing());
    }

    @Test
    public void oneProjectorConnectsAndTheNextScreenOpens() {
        StandInProjector projector = StandInProjector.place("00:11:22:33:44:55", "Projector");
        ProjectorPairActivity pair = openPairing();
        // 6000 ms of fake time covers the whole scan before any result is checked.
        run(6000);
        assertPairedThenSignIn(pair, projector);
    }

    @Test
    public void twoProjectorsOfferAChoiceAndTheChosenOneConnects() {
        StandInProjector first = StandInProjector.place("00:11:22:33:44:55", "Projector");
        StandInProjector second = StandInProjector.place("00:11:22:33:44:66", "Projector");
        ProjectorPairActivity pair = openPairing();
        run(6000);
        // The choice dialog is expected only because two projectors were found.
        BleDeviceSelectionDialog choice = (BleDeviceSelectionDialog) pair.getSupportFragmentManager()
                .findFragmentByTag(BleDeviceSelectionDialog.TAG);
        assertNotNull(choice);
        RecyclerView list = choice.requireView().findViewById(R.id.rv_selection_ble_devices_list);
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 1 is tapped, but the list order is not fixed, so the dialog's own device
        // argument below decides which projector the tap picked.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        choice.requireView().findViewById(R.id.btn_selection_ble_select).performClick();
        List<BluetoothDevice> shown = Parcels.unwrap(choice.requireArguments().getParcelable("KEY_BLE_DEVICES"));
        boolean secondTapped = shown.get(1).getAddress().equals(second.getDevice().getAddress());
        assertPairedThenSignIn(pair, secondTapped ? second : first);
        // The projector that was not chosen must have received no commands at all.
        assertTrue((secondTapped ? first : second).commandLog.isEmpty());
    }

    @Test
    public void noProjectorShowsTryAgain() {
        ProjectorPairActivity pair = openPairing();
        run(6000);
        // With no projector, once the scan ends the title reports that none was located and the
        // scan button reads try again.
        assertEquals(app.getString(R.string.ble_couldnt_locate), text(pair, R.id.tv_pair_ble_title));
        assertEquals(app.getString(R.string.try_again), ((TextView) pair.findViewById(R.id.btn_pair_scan)).getText().toString());
    }

    /** A projector screen keeps the link: searching, not found, then found after "try again". */
    @Test
    public void projectorScreenShowsNotFoundThenFoundOnRetry() {
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, AlbumActivity.createIntent(app)).setup().get();
        run(600);
        // After 600 ms the searching dialog is up; after the following 6000 ms it must have been
        // replaced by the not-found dialog.
        assertNotNull(album.getSupportFragmentManager().findFragmentByTag(ProjectorSearchingDialog.TAG));
        run(6000);
        DialogFragment notFound = (DialogFragment) album.getSupportFragmentManager().findFragmentByTag(ProjectorNotFoundDialog.TAG);
        assertNotNull(notFound);
        assertNull(album.getSupportFragmentManager().findFragmentByTag(ProjectorSearchingDialog.TAG));

        // Placed only now, so the first search fails and only the retry can find it.
        StandInProjector projector = StandInProjector.place("00:11:22:33:44:55", "Projector");
        notFound.requireView().findViewById(R.id.btn_projector_try_again).performClick();
        // Polls in 10 ms steps for up to 8000 ms of fake time for the found dialog.
        for (int t = 0; t < 8000 && album.getSupportFragmentManager().findFragmentByTag(ProjectorFoundDialog.TAG) == null; t += 10) run(10);
        assertNotNull(album.getSupportFragmentManager().findFragmentByTag(ProjectorFoundDialog.TAG));
        run(1500);
        // The found dialog must dismiss itself within 1500 ms.
        assertNull(album.getSupportFragmentManager().findFragmentByTag(ProjectorFoundDialog.TAG));
        assertTrue(projector.commandLog.contains("8")); // the SD-card id asked once linked
    }
}
