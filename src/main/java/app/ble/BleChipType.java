/*
 * Lists the four chip kinds a BleClient can report through getChipType().
 */
package app.ble;

public enum BleChipType {
  HM_17,
  RF_STAR,
  CYPRESS,
  ESP32
}
