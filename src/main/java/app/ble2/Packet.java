/*
 * Holds an array of byte arrays plus a start and an end index. The constructor stores all three as
 * given, without bounds checks.
 */
package app.ble2;

public class Packet {

    private byte[][] data;
    private int startIndex;
    private int endIndex;

    public Packet(byte[][] data, int startIndex, int endIndex) {
        this.data = data;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    public byte[][] getData() {
        return data;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }
}
