/*
 * BLE operation whose payload is a Uuids map; the getter returns the inherited payload.
 */
package app.ble2;

import app.operation.BleOperation;

public class UuidEvent extends BleOperation<Uuids> {

    public UuidEvent(OperationType type, Uuids payload){
        super(type, payload);
    }

    public Uuids getUuids(){
        return super.payload;
    }
}
