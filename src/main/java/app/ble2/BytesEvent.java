/*
 * BLE operation whose payload is a Bytes object; the getter returns the inherited payload.
 */
package app.ble2;

import app.operation.BleOperation;

public class BytesEvent extends BleOperation<Bytes> {

    public BytesEvent(OperationType type, Bytes payload){
        super(type, payload);
    }

    public Bytes getBytesData(){
        return super.payload;
    }
}
