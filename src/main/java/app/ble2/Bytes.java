/*
 * Wraps a byte array, stored and returned by reference without copying.
 */
package app.ble2;

public class Bytes {

    private byte[] bytes;

    public Bytes(byte[] bytes){
        this.bytes = bytes;
    }

    public byte[] getBytes(){
        return bytes;
    }
}
