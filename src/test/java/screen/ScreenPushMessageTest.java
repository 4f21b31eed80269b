/*
 * Follows a push message to the Welcome screen and to the posted notifications, with
 * ServerTestBase as the base class. The first test launches through AppLaunch with title and body
 * extras, then finds the NotificationDialog by its tag. The second test feeds two messages through
 * one NotificationHandler. It then checks on the shadow NotificationManager that each posted
 * notification's tap intent carries its own body.
 */
package screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.obvira.smartsketcher.AppLaunch;
import com.obvira.smartsketcher.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.dialog.NotificationDialog;
import app.repository.ServerTestBase;
import push.NotificationHandler;

/** A tapped push message (the launcher intent with its extras, handed on by the splash) opens the Welcome screen with the message shown. */
@RunWith(RobolectricTestRunner.class)
public class ScreenPushMessageTest extends ServerTestBase {

    @Test
    public void welcomeShowsThePushMessage() throws Exception {
        Intent intent = new Intent().putExtra("title", "New drawings").putExtra("body", "Ten new pictures to draw");
        // AppLaunch.launch must end on a WelcomeActivity; the cast fails the test if any other
        // activity comes up.
        WelcomeActivity welcome = (WelcomeActivity) AppLaunch.launch(intent);
        // The dialog is looked up by NotificationDialog.TAG, so it must have been shown under that
        // tag; a null result means no message dialog was shown.
        NotificationDialog dialog = (NotificationDialog) welcome.getSupportFragmentManager().findFragmentByTag(NotificationDialog.TAG);
        assertNotNull(dialog);
        TextView body = dialog.getView().findViewById(com.obvira.smartsketcher.R.id.tv_notification_body);
        assertEquals("Ten new pictures to draw", body.getText().toString());
    }

    @Test
    public void eachNotificationsTapCarriesItsOwnMessage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        NotificationHandler handler = new NotificationHandler(app); // as the messaging services hand messages on
        handler.handleMessage(app, new Intent().putExtra("title", "One").putExtra("body", "First message"));
        Thread.sleep(5); // a later message
        handler.handleMessage(app, new Intent().putExtra("title", "Two").putExtra("body", "Second message"));

        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Both messages must show as separate notifications; if the second replaced the first, the
        // count would be 1.
        assertEquals(2, shown.size());
        for (Notification n : shown) {
            Intent tap = shadowOf(n.contentIntent).getSavedIntent();
            // Each notification's shown text is matched against the body extra of the intent saved
            // in its own content PendingIntent. If both taps carried the same intent, one of the
            // two would mismatch.
            assertEquals(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString(), tap.getStringExtra("body"));
        }
    }
}
