/*
 * Turns an incoming push intent into a notification on one "push" channel, which the constructor
 * creates before any notify. handleMessage copies the push extras into the app's launch intent and
 * wraps that in a PendingIntent, so a tap starts the app with the message. The registration
 * callbacks only log, and destroy does nothing.
 */
package push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.obvira.smartsketcher.SmartSketcherApp;

/**
 * Shows a received push message as a notification. Tapping it starts the launcher activity with
 * the message's extras, which the splash screen hands on to the welcome screen.
 */
public class NotificationHandler {
    private static final String CHANNEL_ID = "push";
    private final NotificationManager manager;

    public NotificationHandler(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O; creating one again with an ID already
        // in use keeps the existing channel, so building several handlers is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Messages", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public void handleMessage(Context context, Intent intent) {
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // With no launcher activity or no extras the message is logged and dropped instead of
        // shown.
        if (open == null || intent.getExtras() == null) {
            SmartSketcherApp.logTaggedMessage("Notifications", "message without content or launcher");
            return;
        }
        open.putExtras(intent.getExtras());
        // NEW_TASK lets a context that is not an activity start it; CLEAR_TOP brings back an
        // instance already running rather than stacking a new one.
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The time in milliseconds, cut to an int, serves as both request code and notification
        // ID, so each message gets its own notification and PendingIntent; two messages in the
        // same millisecond would share one.
        int id = (int) System.currentTimeMillis();
        PendingIntent pending = PendingIntent.getActivity(context, id, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("body"))
                .setAutoCancel(true)
                .setContentIntent(pending);
        manager.notify(id, builder.build());
    }

    public void handleRegistered(Context context, String registrationId) {
        SmartSketcherApp.logTaggedMessage("Notifications", "registered: " + registrationId);
    }

    public void handleUnregistered(Context context, String registrationId) {
        SmartSketcherApp.logTaggedMessage("Notifications", "unregistered: " + registrationId);
    }

    public void handleRegistrationError(Context context, String error) {
        SmartSketcherApp.logTaggedMessage("Notifications", "registration error: " + error);
    }

    public void destroy() {
    }
}
