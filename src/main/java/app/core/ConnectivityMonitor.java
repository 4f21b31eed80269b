/*
 * Publishes the device's connectivity as a stream of booleans. The constructor registers a
 * broadcast receiver for connectivity changes and then pushes the current reading. Each later
 * broadcast pushes a fresh NetworkUtils.isConnected value. Because the subject is a
 * BehaviorSubject, a late subscriber gets the latest state at once.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import network.NetworkUtils;
import io.reactivex.subjects.BehaviorSubject;

public class ConnectivityMonitor {

    private final Context context;

    private final BehaviorSubject<Boolean> subject = BehaviorSubject.create();

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            subject.onNext(NetworkUtils.isConnected(context));
        }
    };

    public ConnectivityMonitor(Context context) {
        this.context = context;
        registerReceiver();
        subject.onNext(NetworkUtils.isConnected(context));
    }

    private void registerReceiver() {
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public BehaviorSubject<Boolean> getSubject() {
        return subject;
    }
}
