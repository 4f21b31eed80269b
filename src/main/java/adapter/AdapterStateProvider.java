/*
 * Turns the platform's adapter state-change broadcast into an Observable of AdapterState values.
 * Each subscription registers its own receiver with the stored context and unregisters it on
 * dispose, so values arrive only from broadcasts received while subscribed.
 */
package adapter;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import io.reactivex.Observable;

/**
 * Emits the adapter state each time the system broadcasts a change; the receiver is registered
 * while someone subscribes.
 */
public class AdapterStateProvider {

    private final Context context;

    public AdapterStateProvider(Context context) {
        this.context = context;
    }

    public Observable<AdapterState> getStates() {
        return Observable.create(emitter -> {
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A broadcast without the state extra yields ERROR, which AdapterState.of
                    // turns into OFF.
                    emitter.onNext(AdapterState.of(
                            intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)));
                }
            };
            context.registerReceiver(receiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
            // Without this, the receiver would stay registered with the context after the
            // subscriber disposes.
            emitter.setCancellable(() -> context.unregisterReceiver(receiver));
        });
    }
}
