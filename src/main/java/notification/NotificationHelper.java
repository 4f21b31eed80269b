package notification;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.Single;

/**
 * The push token of this install, from Firebase Cloud Messaging.
 */
public class NotificationHelper {

    /**
     * Every build carries a push client (Firebase Cloud Messaging, or Amazon Device Messaging on
     * Amazon builds).
     */
    public static boolean isSupported() {
        return true;
    }

    public static Single<String> fetchToken(Context context) {
        return Single.create(emitter -> FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) emitter.onSuccess(task.getResult());
                    else emitter.onError(task.getException());
                }));
    }
}
