/*
 * Client states, from unknown and adapter problems through idle, scanning and the connection
 * lifecycle.
 */
package app.ble;

public enum BleState {
    UNDEFINED,
    BLE_NOT_AVAILABLE,
    BLE_DISABLED,
    IDLE,
    SCANNING,
    CONNECTING,
    CONNECTED,
    DISCONNECTING
}
