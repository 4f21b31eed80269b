package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import io.reactivex.subjects.PublishSubject;

public class RotationObserver extends ContentObserver {
    /**
     * Each settings change emits Singleton.INSTANCE, a pure signal carrying no value.
     */
    public final PublishSubject<Singleton> changes = PublishSubject.create();

    public RotationObserver() {
        // new Handler() binds to the calling thread's Looper. It throws on a thread without one,
        // and onChange is delivered on that thread.
        super(new Handler());
    }

    /**
     * Registers {@code this} as the observer for changes to the {@link
     * Settings.System#ACCELEROMETER_ROTATION} setting.
     * This observer will start to receive notifications when
     * the device rotation lock/unlock settings are changed.  The observer will be
     * called back using the {@link #onChange(boolean)} when the device rotation setting
     * is changed (either to locked or unlocked).
     * <br>
     * Remember to call {@link #unregister} later.
     * @param resolver the {@link Context} in which the observed rotation setting
     *        {@link ContentResolver} is fetched.
     */
    public void register(Context resolver) {
        ContentResolver contentResolver = resolver.getContentResolver();
        Uri oSettingUri = Settings.System.getUriFor (Settings.System.ACCELEROMETER_ROTATION);
        // notifyForDescendants is true, so changes under this URI also trigger onChange.
        contentResolver.registerContentObserver(oSettingUri, true, this);
    }

    /**
     * Unregisters {@code this} observer by stopping its reception of notifications
     * about changes to the {@link Settings.System#ACCELEROMETER_ROTATION} setting.
     * @param context the Context from which the observer and its
     *        ContentResolver are fetched.
     */
    public void unregister(Context context) {
        context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public boolean deliverSelfNotifications() {
        return super.deliverSelfNotifications();
    }

    @Override
    public void onChange(boolean selfChange) {
        // The event is emitted for every change, including self changes.
        super.onChange(selfChange);

        changes.onNext(Singleton.INSTANCE);
    }
}
