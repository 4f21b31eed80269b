/*
 * Tracks the current and previous BLE state and publishes each change on a BehaviorSubject; every
 * read or write first re-checks the adapter.
 */
package app.ble;

import static app.ble.BleState.*;

import android.util.Log;

import io.reactivex.subjects.BehaviorSubject;

public class BleStateManager {
    private static final String TAG = "g";

    public final BehaviorSubject<BleState> stateSubject = BehaviorSubject.create();

    private BleState previousState = UNDEFINED;
    private BleState currentState = UNDEFINED;

    private BluetoothAdapterWrapper adapter;

    /**
     * A new manager therefore starts at IDLE, BLE_DISABLED or BLE_NOT_AVAILABLE.
     */
    BleStateManager(BluetoothAdapterWrapper adapter) {
        this.adapter = adapter;
        getState();
    }

    private synchronized void updateState(final BleState newState) {
        // Drops same-state updates so previousState and subscribers see only real transitions.
        if (currentState == newState) {
            return;
        }
        Log.d(TAG, "Update client state: " + newState);
        previousState = currentState;
        currentState = newState;
        stateSubject.onNext(newState);
    }

    private void checkAvailability() {
        if (!adapter.isAvailable()) {
            updateState(BLE_NOT_AVAILABLE);
        } else if (!adapter.isEnabled()) {
            updateState(BLE_DISABLED);
        } else {
            // With Bluetooth on, only UNDEFINED or BLE_DISABLED move to IDLE; CONNECTED and the
            // other states are kept.
            if (currentState == UNDEFINED || (currentState == BLE_DISABLED && adapter.isEnabled())) {
                updateState(IDLE);
            }
        }
    }

    public BleState getState() {
        checkAvailability();
        return currentState;
    }

    public BleState getPreviousState() {
        return previousState;
    }

    public synchronized void setState(final BleState newState) {
        checkAvailability();
        // With Bluetooth off or absent, requests are ignored; setState(SCANNING) then leaves
        // BLE_DISABLED.
        if (currentState == BLE_DISABLED || currentState == BLE_NOT_AVAILABLE) {
            return;
        }
        updateState(newState);
    }
}
