/*
 * Thin layer over a BluetoothAdapter that may be null, giving bonded devices, device lookup,
 * availability checks and LE scans; the scan methods return quietly when the adapter or its LE
 * scanner is missing.
 */
package app.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.util.Log;

import java.util.List;
import java.util.Set;

public class BluetoothAdapterWrapper {
  private static final String TAG = "a";

  private final BluetoothAdapter adapter;

  public BluetoothAdapterWrapper(BluetoothAdapter adapter) {
    this.adapter = adapter;
  }

  @SuppressLint("MissingPermission")
  public Set<BluetoothDevice> getBondedDevices() {
    return adapter.getBondedDevices();
  }

  public BluetoothDevice getRemoteDevice(String logicAddress) {
    return adapter.getRemoteDevice(logicAddress);
  }

  /**
   * Available means only that an adapter object was supplied; isEnabled also returns false without
   * one.
   */
  public boolean isAvailable() {
    return adapter != null;
  }

  public boolean isEnabled() {
    return adapter != null && adapter.isEnabled();
  }

  @SuppressLint("MissingPermission")
  public void startScan2(List<ScanFilter> filters, ScanSettings settings, ScanCallback callback) {
    if (adapter == null) return;
    // getBluetoothLeScanner() returns null while Bluetooth is off, in which case the start request
    // is skipped without notice.
    final BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
    if (scanner == null) return;
    scanner.startScan(filters, settings, callback);
  }

  @SuppressLint("MissingPermission")
  public void stopScan(ScanCallback callback) {
    if (adapter == null) return;

    final BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
    // Also requires the adapter to be enabled; otherwise the stop request is only logged and
    // skipped.
    if (scanner == null || !adapter.isEnabled()) {
      Log.d(
          TAG,
          "Cannot perform BluetoothLeScanner.stopScan(ScanCallback) because scanner is unavailable (Probably adapter is off)");
      return;
    }
    // NullPointerException and IllegalStateException from stopScan are swallowed; any other
    // exception still reaches the caller.
    try {
      scanner.stopScan(callback);
    } catch (NullPointerException | IllegalStateException ignore) {

    }
  }
}
