package screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import com.obvira.smartsketcher.AppLaunch;
import com.obvira.smartsketcher.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dialog.NotificationDialog;
import app.repository.ServerTestBase;

/** A tapped push message (the launcher intent with its extras, handed on by the splash) opens the Welcome screen with the message shown. */
@RunWith(RobolectricTestRunner.class)
public class ScreenPushMessageTest extends ServerTestBase {

    @Test
    public void welcomeShowsThePushMessage() throws Exception {
        Intent intent = new Intent().putExtra("title", "New drawings").putExtra("body", "Ten new pictures to draw");
        WelcomeActivity welcome = (WelcomeActivity) AppLaunch.launch(intent);
        NotificationDialog dialog = (NotificationDialog) welcome.getSupportFragmentManager().findFragmentByTag(NotificationDialog.TAG);
        assertNotNull(dialog);
        TextView body = dialog.getView().findViewById(com.obvira.smartsketcher.R.id.tv_notification_body);
        assertEquals("Ten new pictures to draw", body.getText().toString());
    }
}
