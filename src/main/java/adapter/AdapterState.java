/*
 * Maps the platform's integer adapter state onto four values; STATE_OFF, ERROR and any other
 * unknown code all become OFF.
 */
package adapter;

import android.bluetooth.BluetoothAdapter;

/**
 * The Bluetooth adapter's power state, from BluetoothAdapter.ACTION_STATE_CHANGED.
 */
public enum AdapterState {
    OFF,
    TURNING_ON,
    ON,
    TURNING_OFF;

    static AdapterState of(int state) {
        switch (state) {
            case BluetoothAdapter.STATE_TURNING_ON:
                return TURNING_ON;
            case BluetoothAdapter.STATE_ON:
                return ON;
            case BluetoothAdapter.STATE_TURNING_OFF:
                return TURNING_OFF;
            // STATE_OFF is not listed, so it reaches OFF through this default.
            default:
                return OFF;
        }
    }
}
