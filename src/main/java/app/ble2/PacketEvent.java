/*
 * BLE operation whose payload is a Packet; the getter returns the inherited payload field.
 */
package app.ble2;

import app.operation.BleOperation;

public class PacketEvent extends BleOperation<Packet> {

    public PacketEvent(OperationType operation, Packet payload){
        super(operation, payload);
    }

    public Packet getPacket(){
        return super.payload;
    }
}
