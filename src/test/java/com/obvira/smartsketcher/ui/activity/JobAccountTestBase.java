package com.obvira.smartsketcher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.ui.customview.TextInputView;
import com.obvira.smartsketcher.viewmodel.ProjectorViewModel;

import com.obvira.smartsketcher.domain.model.Kid;
import com.obvira.smartsketcher.domain.model.User;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import request.CreateUserRequest;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.ble.BleState;
import app.dialog.YesNoDialog;
import com.obvira.smartsketcher.ui.fragment.UiHelperFragment;
import app.repository.ServerTestBase;
import projector.StandInProjector;

/**
 * Account screens against the stand-in server, with the stand-in projector connected through the
 * app's own ProjectorViewModel (the screens send the user to pairing otherwise).
 */
public abstract class JobAccountTestBase extends ServerTestBase {


    protected StandInProjector projector;

    @Before
    public void placeProjector() {
        projector = StandInProjector.place("00:11:22:33:44:55", "Projector");
        // The screens' click sounds: any sound plays as a short silent clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** Starts a screen, connects the projector through the screen's own view model and resumes it connected. */
    protected <A extends DataBindingActivity<?>> A open(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        return connect(controller, controller.get().viewModelFactory);
    }

    /** Connects the projector through the started screen's own view model (made by its factory) and resumes it connected. */
    protected <A extends FragmentActivity> A connect(ActivityController<A> controller, ViewModelProvider.Factory factory) {
        A activity = controller.get();
        ProjectorViewModel pair = new ViewModelProvider(activity, factory).get(ProjectorViewModel.class);
        if (pair.getState() != BleState.CONNECTED) {
            pair.connect(projector.getDevice());
            waitFor(() -> pair.getState() == BleState.CONNECTED);
            controller.pause().resume();
        }
        shadowOf(activity).clearNextStartedActivities();
        idle();
        return activity;
    }

    /** An account made on the server as the profile-creation screen makes it (JobFirstKidProfileTest covers that screen). */
    protected static String createAccount(String email, String password, String kidName) {
        Kid kid = new Kid(null, null, kidName, "girl", 2018, 2, Collections.emptyList(), true);
        User user = new User(null, email, password, true, "en", Collections.singletonList(kid), "Ann", "Lee", false);
        return api.createUser(CreateUserRequest.from(user)).blockingFirst().getCreateUserResponseData().getUserId();
    }

    /** Follows the activation link the stand-in server "e-mailed". */
    protected static void followActivationLink(String email) throws Exception {
        HttpURLConnection link = (HttpURLConnection) new URL(server.activationLink(email)).openConnection();
        assertEquals(200, link.getResponseCode());
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets io work and the main looper run until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for the screen to start the next one and returns its intent. */
    protected static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The next screen started, or (for a screen that finishes with a result) the result intent. */
    protected static Intent nextStartedOrResult(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null
                || (activity.isFinishing() && (next[0] = shadowOf(activity).getResultIntent()) != null));
        return next[0];
    }

    protected static void assertStarted(Class<?> expected, Intent intent) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    protected static void type(Activity activity, int id, String text) {
        // Key by key: the confirm fields cut out pasted text.
        android.widget.EditText input = ((TextInputView) activity.findViewById(id)).getInputText();
        input.setText("");
        for (char c : text.toCharArray()) input.getText().append(c);
    }

    /** The error text a form field shows. */
    protected static String errorOf(Activity activity, int fieldId) {
        return ((android.widget.TextView) activity.findViewById(fieldId).findViewById(R.id.tv_error_text)).getText().toString();
    }

    /** Signs in from the sign-in screen and returns the screen. */
    protected SignInActivity signIn(String email, String password) {
        SignInActivity screen = open(SignInActivity.class, new Intent());
        type(screen, R.id.et_sign_in_email, email);
        type(screen, R.id.et_sign_in_password, password);
        click(screen, R.id.btn_acc_sign_in);
        return screen;
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle();
    }

    /** The message key (or the already translated text) of the dialog the screen's UiHelperFragment shows, once it is shown. */
    protected static String shownMessage(FragmentActivity activity) {
        String[] key = new String[1];
        waitFor(() -> {
            Fragment helper = activity.getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG);
            Fragment dialog = helper == null ? null : helper.getChildFragmentManager().findFragmentByTag(YesNoDialog.TAG);
            if (dialog == null) dialog = activity.getSupportFragmentManager().findFragmentByTag(YesNoDialog.TAG);
            if (dialog == null) return false;
            key[0] = dialog.getArguments().getString("KEY_MESSAGE_KEY");
            if (key[0] == null) key[0] = dialog.getArguments().getString("KEY_MESSAGE_TRANSLATED");
            return key[0] != null;
        });
        return key[0];
    }

    protected static <F extends Fragment> F fragment(FragmentActivity activity, String tag) {
        @SuppressWarnings("unchecked") F f = (F) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return f;
    }
}
