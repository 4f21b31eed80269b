package scan;

import android.bluetooth.BluetoothDevice;

import java.util.List;

/**
 * The devices one scan window found, in the order they were first seen.
 */
public class ScanResultEvent {

    private final List<BluetoothDevice> devices;

    public ScanResultEvent(List<BluetoothDevice> devices) {
        this.devices = devices;
    }

    public List<BluetoothDevice> getDevices() {
        return devices;
    }

    public List<BluetoothDevice> getResults() {
        return devices;
    }
}
