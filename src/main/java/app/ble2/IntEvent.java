/*
 * BLE operation whose payload is an IntValue; the getter returns the inherited payload.
 */
package app.ble2;

import app.operation.BleOperation;

public class IntEvent extends BleOperation<IntValue> {

    public IntEvent(OperationType type, IntValue value){
        super(type, value);
    }

    public IntValue getValue(){
        return super.payload;
    }
}
