package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import network.NetworkUtils;

public class ConnectivityMonitor {

    private final Context context;

    private final v9.a_2<Boolean> subject = v9.a_2.U();

    /**
     * Fires on every connectivity broadcast, so subscribers may see the same value repeated.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            subject.onNext(NetworkUtils.isConnected(context));
        }
    };

    public ConnectivityMonitor(Context context) {
        this.context = context;
        // The receiver is registered before the current state is pushed, so no change after
        // construction goes unseen.
        registerReceiver();
        subject.onNext(NetworkUtils.isConnected(context));
    }

    private void registerReceiver() {
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public v9.a_2<Boolean> getSubject() {
        return subject;
    }
}
