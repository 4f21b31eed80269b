package screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.obvira.smartsketcher.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dialog.NotificationDialog;

/** A tapped push message (its extras handed on by the splash) opens the Welcome screen with the message shown. */
@RunWith(RobolectricTestRunner.class)
public class ScreenPushMessageTest {

    @Test
    public void welcomeShowsThePushMessage() {
        Intent intent = new Intent().putExtra("title", "New drawings").putExtra("body", "Ten new pictures to draw");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationDialog dialog = (NotificationDialog) welcome.getSupportFragmentManager().findFragmentByTag(NotificationDialog.TAG);
        assertNotNull(dialog);
        TextView body = dialog.getView().findViewById(com.obvira.smartsketcher.R.id.tv_notification_body);
        assertEquals("Ten new pictures to draw", body.getText().toString());
    }
}
