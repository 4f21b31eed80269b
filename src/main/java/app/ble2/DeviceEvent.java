/*
 * BLE operation carrying a Device. The one-argument constructor leaves the payload to
 * BleOperation's single-argument constructor.
 */
package app.ble2;

import app.operation.BleOperation;

public class DeviceEvent extends BleOperation<Device> {

    public DeviceEvent(OperationType type, Device device) {
        super(type, device);
    }

    public DeviceEvent(OperationType type) {
        super(type);
    }

    public Device getDevice(){
        return super.payload;
    }
}
