package notification;

import android.content.Intent;
import android.os.Bundle;

import com.obvira.smartsketcher.util.notifications.NotificationMessage;

/**
 * Reads a push message from the extras of the intent that a tapped notification starts (the
 * push payload's "title", "body", "image" and "link" entries).
 */
public class NotificationIntents {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_BODY = "body";
    private static final String EXTRA_IMAGE = "image";
    private static final String EXTRA_LINK = "link";

    /**
     * Returns null when the intent carries none of the four entries; missing entries stay null.
     */
    public static NotificationMessage readNotification(Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || !(extras.containsKey(EXTRA_TITLE) || extras.containsKey(EXTRA_BODY)
                || extras.containsKey(EXTRA_IMAGE) || extras.containsKey(EXTRA_LINK))) {
            return null;
        }
        NotificationMessage message = new NotificationMessage();
        message.title = extras.getString(EXTRA_TITLE);
        message.body = extras.getString(EXTRA_BODY);
        message.image = extras.getString(EXTRA_IMAGE);
        message.link = extras.getString(EXTRA_LINK);
        return message;
    }
}
