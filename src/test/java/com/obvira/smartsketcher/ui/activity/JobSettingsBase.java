package com.obvira.smartsketcher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.obvira.smartsketcher.domain.model.User;
import com.obvira.smartsketcher.ui.fragment.UiHelperFragment;

import app.api.response.CreateUserResponse;
import app.ble.BleState;
import app.repository.ServerTestBase;
import app.repository.UserStore;
import app.repository.AppPreferences;
import com.obvira.smartsketcher.domain.model.Kid;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import projector.StandInProjector;
import request.SignInRequest;
import request.CreateUserRequest;
import storage.PreferenceStore;

/**
 * The screens' click sounds: Robolectric's media player is given media info for every source.
 * A signed-in user (created on the stand-in server and stored as the app's sign-in stores it) and
 * a stand-in projector in range; Settings pairs with it as the main screen does.
 */
public abstract class JobSettingsBase extends ServerTestBase {


    protected static final String PASSWORD = "secret1";

    protected final TestScheduler clock = new TestScheduler();
    protected Application app;
    protected StandInProjector projector;
    protected String email;
    protected String userId;

    @Before
    public void signInAndPlaceProjector() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        projector = StandInProjector.place("00:11:22:33:44:55", "Projector");
        email = "user" + System.nanoTime() + "@example.org";
        Kid kid = new Kid(null, null, "Kim", "girl", 2018, 2, Collections.emptyList(), true);
        User user = new User(null, email, PASSWORD, true, "en", Collections.singletonList(kid), "Ann", "Lee", true);
        CreateUserResponse created = api.createUser(CreateUserRequest.from(user)).blockingFirst();
        userId = created.getCreateUserResponseData().getUserId();
        userStore().persistUser(User.from(api.signIn(new SignInRequest(email, PASSWORD))
                .blockingFirst().getData())).blockingAwait();
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    protected UserStore userStore() {
        return new UserStore(new PreferenceStore(app.getSharedPreferences(app.getPackageName() + "_preferences", 0)));
    }

    /** True when the server lets this e-mail and password sign in. */
    protected static boolean canSignIn(String email, String password) {
        try {
            api.signIn(new SignInRequest(email, password)).blockingFirst();
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Opens Settings and waits until it has paired with the projector and the link is set up. */
    protected ActivityController<SettingsActivity> openPairedSettings() {
        ActivityController<SettingsActivity> first = Robolectric.buildActivity(SettingsActivity.class,
                SettingsActivity.createIntent(app)).setup();
        waitFor(() -> first.get().pairViewModel.getState() == BleState.CONNECTED
                && first.get().pairViewModel.getMtu() == 256 && projector.commandLog.contains("8"));
        run(1500);
        // The user then opens Settings with the projector already paired, as from the main screen.
        first.pause().stop().destroy();
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class,
                SettingsActivity.createIntent(app)).setup();
        run(500);
        return settings;
    }

    /** Advances Rx time and the main looper together. */
    protected void run(long millis) {
        for (long t = 0; t < millis; t += 10) {
            clock.advanceTimeBy(10, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Runs the clock and waits for server replies (io threads) until done. */
    protected void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            run(10);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (!done.getAsBoolean()) throw new AssertionError("timed out");
    }

    /** The text of the message the screen's UiHelperFragment shows, or null. */
    protected static String shownMessage(FragmentActivity activity) {
        UiHelperFragment helper = (UiHelperFragment) activity.getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG);
        if (helper == null) return null;
        DialogFragment dialog = (DialogFragment) helper.getChildFragmentManager().findFragmentByTag("q3");
        if (dialog == null || dialog.getView() == null) return null;
        return ((TextView) dialog.getView().findViewById(com.obvira.smartsketcher.R.id.tv_yes_no_message)).getText().toString();
    }

    /** The next started screen of this class, skipping others. */
    protected Intent nextStarted(Class<? extends Activity> screen) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /** A tap on a switch: pressed while it clicks, as a finger does. */
    protected static void press(View view) {
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
    }

    protected AppPreferences preferences() {
        return new AppPreferences(app, new PreferenceStore(app.getSharedPreferences(app.getPackageName() + "_preferences", 0)));
    }

    protected static TextView text(ViewGroup root, int id) {
        return root.findViewById(id);
    }
}
