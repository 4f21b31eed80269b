/*
 * Checks NotificationIntents.readNotification, which turns the title, body, image and link string
 * extras of an intent into a NotificationMessage. It yields null for an intent with no extras or
 * with only unrelated ones.
 */
package screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;

import com.obvira.smartsketcher.util.notifications.NotificationMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import notification.NotificationIntents;

/** A push message's extras reach the notification dialog as a message; a plain start carries none. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenNotificationIntentsTest {

    @Test
    public void pushExtrasBecomeTheMessage() {
        Intent push = new Intent(Intent.ACTION_MAIN)
                .putExtra("title", "New drawings")
                .putExtra("body", "Ten new pictures to draw")
                .putExtra("image", "https://img.example/p.png")
                .putExtra("link", "https://www.example/new");
        // Splash hands the extras on to Welcome, which reads them again.
        Intent welcome = new Intent().putExtras(push);
        // Reading from the copy rather than from push proves that all four extras survive
        // putExtras, each under the same key.
        NotificationMessage message = NotificationIntents.readNotification(welcome);
        assertEquals("New drawings", message.title);
        assertEquals("Ten new pictures to draw", message.body);
        assertEquals("https://img.example/p.png", message.image);
        assertEquals("https://www.example/new", message.link);
    }

    @Test
    public void launchWithoutPushExtrasHasNoMessage() {
        assertNull(NotificationIntents.readNotification(new Intent(Intent.ACTION_MAIN)));
        // An unrelated extra alone must also give null, so a message needs the expected keys and
        // not just any extras.
        assertNull(NotificationIntents.readNotification(new Intent().putExtra("other", "x")));
    }
}
