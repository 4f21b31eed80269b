/*
 * Wraps an Android BluetoothDevice so it can travel as a BLE operation payload.
 */
package app.ble2;

import android.bluetooth.BluetoothDevice;

public class Device {

    private BluetoothDevice bluetoothDevice;

    public Device(BluetoothDevice device) {
        this.bluetoothDevice = device;
    }

    public BluetoothDevice getDevice(){
        return bluetoothDevice;
    }
}
