/*
 * Pairs a GATT characteristic with a byte array value, both fixed by the package-private
 * constructor.
 */
package app.ble.gatt;

import android.bluetooth.BluetoothGattCharacteristic;

public class CharacteristicData {

  final BluetoothGattCharacteristic characteristic;

  final byte[] value;

  CharacteristicData(BluetoothGattCharacteristic characteristic, byte[] value) {
    this.characteristic = characteristic;
    this.value = value;
  }
}
